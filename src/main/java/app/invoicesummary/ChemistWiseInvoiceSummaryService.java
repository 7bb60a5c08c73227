/*
 * Requests the chemist-wise invoice summary from the microservice API and delivers its list to the
 * listener. fetchChemistWiseInvoiceSummary builds the call, opens the progress dialog, records the
 * API name and enqueues the call. The callback closes the dialog, then either reports an ApiError
 * or hands the body to handleChemistWiseSummaryResponse. Every reply carries chemistWiseRequestId
 * so a shared listener can tell it apart.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponseData;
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

public class ChemistWiseInvoiceSummaryService extends BaseRetrofitService {

    /**
     * Tag for each ServiceResponse sent from here; String.hashCode of the class name is fixed for
     * that name, so the value is the same on every run.
     */
    public static Integer chemistWiseRequestId =
            ChemistWiseInvoiceSummaryService.class.getName().hashCode();

    public ChemistWiseInvoiceSummaryService(Context context, RetrofitResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleChemistWiseSummaryResponse(ChemistWiseInvoiceSummaryResponse response) {
        try {
            // If the body is null, this base check or the getData call below throws, so a null
            // body ends in the catch branch.
            handleBaseMicroServiceResponse(response);
            ChemistWiseInvoiceSummaryResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The list is not null-checked, so the listener can receive null.
            List<ChemistWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, chemistWiseRequestId));
            }
        } catch (Exception ex) {
            // Any exception here shows an error dialog with its message, then still answers the
            // listener with an ApiError under the same tag.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(
                        new ServiceResponse(new ApiError(), chemistWiseRequestId));
            }
        }
    }

    public void fetchChemistWiseInvoiceSummary(InvoiceSummaryRequest request) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<ChemistWiseInvoiceSummaryResponse> call =
                apiClient.create(InvoiceSummaryReportApi.class).getChemistWiseInvoiceSummary(request);
        startProgressDialog();
        // Set before enqueueing so apiName is filled when the handler builds an ApiDataException.
        setApiName(call);
        call.enqueue(
                new ApiCallback<ChemistWiseInvoiceSummaryResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure reports an ApiError but, unlike the failures caught
                        // in the handler, shows no dialog here.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), chemistWiseRequestId));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<ChemistWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        handleChemistWiseSummaryResponse(response.body());
                    }
                });
    }
}
