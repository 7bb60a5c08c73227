/*
 * Loads the details of one payment by id from the microservice backend and passes the response
 * data object to a listener. fetchPaymentDetails ignores a null id. Otherwise it queues the
 * request behind a progress dialog, which both callbacks dismiss. handleDetailsResponse runs the
 * base class's microservice check and requires a data block. It then delivers that block tagged
 * with requestCode, or shows an error dialog and delivers an ApiError.
 */
package app.payment3;

import android.content.Context;

import com.dalveno.generic.response.DmsPaymentDetailsResponse;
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

import app.api.PaymentApi;

import util.DialogUtils;

public class PaymentDetailsService extends BaseRetrofitService {

    public static Integer requestCode = PaymentDetailsService.class.getName().hashCode();

    public PaymentDetailsService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleDetailsResponse(DmsPaymentDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            // Only a missing data block is rejected. The data is passed on without further checks,
            // whereas the add services also require an id.
            if (response.getData() == null) throw new ApiDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                // The listener receives the whole data object as returned, not a single field from
                // it.
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(), requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }

    public void fetchPaymentDetails(Long id) {
        // A null id returns at once, with no request, no dialog and no callback.
        if (id == null) return;
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        PaymentApi api = apiClient.create(PaymentApi.class);
        Call<DmsPaymentDetailsResponse> call = api.getPaymentDetails(id);
        startProgressDialog();
        // Sets apiName before queueing, so an ApiDataException raised in the handler names this
        // call.
        setApiName(call);
        call.enqueue(new ApiCallback<DmsPaymentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<DmsPaymentDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }
}
