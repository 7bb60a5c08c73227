/*
 * Loads a single payment by id and hands the PaymentDTO to the listener. loadPayment enqueues the
 * details call, and the callback closes the progress dialog and passes the body to
 * handleDetailsResponse. That handler treats missing data or a missing payment as an error. Errors
 * from the call or from the checks reach the listener as an ApiError tagged with requestId, so the
 * listener must check which type the ServiceResponse holds.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentDetailsResponseData;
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

public class PaymentDetailsRequest extends BaseRetrofitService {
    public static Integer requestId = PaymentDetailsRequest.class.getName().hashCode();

    public PaymentDetailsRequest(Context context, RetrofitResponseListener listener) {
        super(context, listener);
    }

    /**
     * Handles the {@link PaymentDetailsResponse}
     */
    private void handleDetailsResponse(PaymentDetailsResponse response) {
        try {
            handleBaseResponse(response);
            // Two levels are checked: a null data block fails with "Data", and a data block
            // without a payment fails with "Details". Either one shows an error dialog with the
            // exception message.
            PaymentDetailsResponseData data = response.getData();
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            PaymentDTO payment = data.getPayment();
            if (payment == null)
                throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(payment, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * Loads a payment by id
     */
    public void loadPayment(Long id) {
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        // The id goes straight to the API; this class adds no check of it.
        Call<PaymentDetailsResponse> call = apiClient.create(PaymentApi.class).getPaymentDetails(id);
        startProgressDialog();
        // Recorded before enqueueing so that apiName is ready when the handler builds exception
        // messages.
        setApiName(call);
        call.enqueue(new ApiCallback<PaymentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<PaymentDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }
}
