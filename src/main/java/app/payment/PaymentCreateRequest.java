/*
 * Creates a payment through the payment API's addPayment endpoint and reports the new entity's id.
 * createPayment enqueues the call between opening and closing a progress dialog.
 * handleCreateResponse checks that the reply has data and an id. The id goes to the listener as a
 * Long under this class's requestId. A failed call or a failed check goes to the listener as an
 * ApiError, after an error dialog, under the same id.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

import app.api.PaymentApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

public class PaymentCreateRequest extends BaseRetrofitService {
    /**
     * Set from the class name, so the listener can tell replies from this class apart from those
     * of PaymentAddRequest, which hits the same endpoint.
     */
    public static Integer requestId = PaymentCreateRequest.class.getName().hashCode();

    public PaymentCreateRequest(Context context, RetrofitResponseListener listener) {
        super(context, listener);
    }

    /**
     * Handles the {@link BaseAddResponse}
     */
    private void handleCreateResponse(BaseAddResponse response) {
        // handleBaseResponse runs first. Whatever it or the checks below throw is caught and
        // turned into an error dialog plus an ApiError response.
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            Long entityId = data.getId();
            if(entityId == null)
                throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(entityId, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * Sends the payment to the api and passes the returned id to the listener
     */
    public void createPayment(PaymentDTO payment) {
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        Call<BaseAddResponse> call = apiClient.create(PaymentApi.class).addPayment(payment);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // The dialog is closed before handling, so it is not left open under the error
                // dialog the handler may show.
                stopProgressDialog();
                handleCreateResponse(response.body());
            }
        });
    }
}
