/*
 * Requests the market-wise invoice summary from the microservice API and passes the returned list
 * to the listener. fetchMarketWiseInvoiceSummary creates the call, shows the progress dialog,
 * stores the API name and enqueues the call. When the call ends the dialog is closed, and the body
 * goes to handleMarketWiseSummaryResponse or an ApiError is sent on failure. All replies are
 * tagged with marketWiseRequestId.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.InvoiceSummaryReportApi;

import util.DialogUtils;

public class MarketWiseInvoiceSummaryService extends BaseRetrofitService {
    /**
     * Distinguishes this service's replies at the listener; the hash of the class name stays the
     * same from run to run.
     */
    public static Integer marketWiseRequestId =
            MarketWiseInvoiceSummaryService.class.getName().hashCode();

    public MarketWiseInvoiceSummaryService(
            Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleMarketWiseSummaryResponse(MarketWiseInvoiceSummaryResponse response) {
        try {
            // Runs before the payload is read; a null body makes either this call or getData
            // throw, which the catch turns into an ApiError.
            handleBaseMicroServiceResponse(response);
            MarketWiseInvoiceSummaryResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // Forwarded without a null check, so a payload without a list reaches the listener as
            // null.
            List<MarketWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, marketWiseRequestId));
            }
        } catch (Exception ex) {
            // Errors show a dialog titled with the error string and the exception message, and the
            // listener still gets an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(
                        new ServiceResponse(new ApiError(), marketWiseRequestId));
            }
        }
    }

    public void fetchMarketWiseInvoiceSummary(InvoiceSummaryRequest request) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<MarketWiseInvoiceSummaryResponse> call =
                apiClient.create(InvoiceSummaryReportApi.class).getMarketWiseInvoiceSummary(request);
        startProgressDialog();
        // Recorded ahead of enqueue so the handler can name this API in any ApiDataException.
        setApiName(call);
        call.enqueue(
                new ApiCallback<MarketWiseInvoiceSummaryResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Only the progress dialog is closed here; no error dialog is shown for a
                        // transport failure.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), marketWiseRequestId));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<MarketWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        handleMarketWiseSummaryResponse(response.body());
                    }
                });
    }
}
