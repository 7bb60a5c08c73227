/*
 * Posts a new PaymentDTO to the payment API and reports the id the server assigns. addPayment
 * builds the call, opens a progress dialog and enqueues it. The callback closes the dialog and
 * hands the body to handleAddResponse, which checks the data and the id before passing the id to
 * the listener. A failed call or a failed check reaches the listener as an ApiError under the same
 * requestId, so the listener has to check what the ServiceResponse carries.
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

public class PaymentAddRequest extends BaseRetrofitService {
    /**
     * Class-name hash that marks every response from this service; it differs from
     * PaymentCreateRequest's even though both use the addPayment endpoint.
     */
    public static Integer requestId = PaymentAddRequest.class.getName().hashCode();

    public PaymentAddRequest(Context context, RetrofitResponseListener listener) {
        super(context, listener);
    }

    /**
     * Handles the {@link BaseAddResponse}
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            // A reply without an id is a failure, since the id is the only thing passed on to the
            // listener.
            Long paymentId = data.getId();
            if(paymentId == null)
                throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(paymentId, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * Calls the api to add a new payment and passes the payment id to the listener
     */
    public void addPayment(PaymentDTO payment) {
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        Call<BaseAddResponse> call = apiClient.create(PaymentApi.class).addPayment(payment);
        startProgressDialog();
        // Stored before enqueueing so that handleAddResponse can name the call in any
        // ApiDataException it throws.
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
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }
}
