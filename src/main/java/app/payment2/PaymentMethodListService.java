/*
 * Loads the active payment methods from the main API, asking for only the Id, Name and
 * BankAccountRequired fields, and hands the list to the listener. request builds the search
 * criteria and enqueues the call behind a progress dialog. The callback closes the dialog and
 * either reports an ApiError or passes the body to handlePaymentMethodListResponse. Each reply is
 * tagged with paymentMethodRequestId.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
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

import app.api.PaymentMethodApi;

import util.DialogUtils;

public class PaymentMethodListService extends BaseRetrofitService {

    /**
     * Tag from the class name's hash, letting a shared listener match replies to this service.
     */
    public static Integer paymentMethodRequestId =
            PaymentMethodListService.class.getName().hashCode();

    public PaymentMethodListService(
            Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handlePaymentMethodListResponse(PaymentMethodListResponse response) {
        try {
            // Uses handleBaseResponse, not the microservice check that the invoice services use; a
            // null body still ends in the catch, through this call or getData.
            handleBaseResponse(response);
            PaymentMethodListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<PaymentMethodDTO> list = data.getContent();
            // Unlike the invoice summaries, a missing content list is treated as an error, so a
            // delivered list is never null.
            if (list == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, paymentMethodRequestId));
            }
        } catch (Exception ex) {
            // Errors of either kind show a dialog with the exception message and send an ApiError
            // to the listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), paymentMethodRequestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Limits the reply to these three fields; a consumer needing more must add them here.
        String responseFields = "Id,Name,BankAccountRequired";
        dto.setResponseFields(responseFields);
        Call<PaymentMethodListResponse> call =
                apiClient.create(PaymentMethodApi.class).getPaymentMethodList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new ApiCallback<PaymentMethodListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Network failures close the dialog and send an ApiError without an error
                        // dialog.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), paymentMethodRequestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<PaymentMethodListResponse> response) {
                        stopProgressDialog();
                        handlePaymentMethodListResponse(response.body());
                    }
                });
    }
}
