/*
 * Fetches the total invoice summary from the microservice API and passes its single summary
 * object, not a list, to the listener. fetchTotalInvoiceSummary builds and enqueues the call
 * behind a progress dialog. The callback closes the dialog and sends either an ApiError or the
 * body through handleTotalSummaryResponse. Replies are tagged with totalRequestId.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.InvoiceSummaryReportApi;

import util.DialogUtils;

public class TotalInvoiceSummaryService extends BaseRetrofitService {

    /**
     * Fixed tag from the class name's String hash, used by the listener to recognise replies from
     * this service.
     */
    public static Integer totalRequestId = TotalInvoiceSummaryService.class.getName().hashCode();

    public TotalInvoiceSummaryService(
            Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleTotalSummaryResponse(TotalOfInvoiceSummaryResponse response) {
        try {
            // A null body ends in the catch, thrown either by this base check or by getData.
            handleBaseMicroServiceResponse(response);
            // The payload is the summary object itself, so it is null-checked and delivered
            // directly without unwrapping a list.
            TotalCountOfInvoiceSummaryDto data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(data, totalRequestId));
            }
        } catch (Exception ex) {
            // On any exception the message is shown in an error dialog and the listener still
            // receives an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), totalRequestId));
            }
        }
    }

    public void fetchTotalInvoiceSummary(InvoiceSummaryRequest request) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<TotalOfInvoiceSummaryResponse> call =
                apiClient.create(InvoiceSummaryReportApi.class).getTotalInvoiceSummary(request);
        startProgressDialog();
        // Done before enqueue so apiName is ready for the handler's exceptions.
        setApiName(call);
        call.enqueue(
                new ApiCallback<TotalOfInvoiceSummaryResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Transport failure: close the dialog and send an ApiError, with no error
                        // dialog here.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), totalRequestId));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<TotalOfInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        handleTotalSummaryResponse(response.body());
                    }
                });
    }
}
