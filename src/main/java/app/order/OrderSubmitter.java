/*
 * Sends an OrderRequest with the stored access token to the order service and passes the id of the
 * created order to the registered listener. submitOrder enqueues the call while a progress dialog
 * shows, and both callbacks close the dialog. A returned body goes through handleResponse, which
 * checks the base response, then the data block, then its id. A network failure and any exception
 * raised while reading the body both send an ApiError under the same requestCode, and the
 * exception case also shows an error dialog.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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
import app.menu.TokenPrefs;

import app.api.OrderApi;

import util.DialogUtils;

/**
 * Submits a new order and reports the id of the created order.
 */
public class OrderSubmitter extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to every ServiceResponse from this class so that a listener
     * shared with other loaders can tell whose reply arrived.
     */
    public static Integer requestCode = OrderSubmitter.class.getName().hashCode();

    public OrderSubmitter(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param response is response from backend
     */
    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // A missing data block and a missing id raise ApiDataException with different labels,
            // so the error dialog says which part was absent.
            if (data == null) throw new ApiDataException(apiName, "Data");
            Long orderId = data.getId();
            if (orderId == null) throw new ApiDataException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                // The payload is the boxed Long id alone, not the whole data object.
                this.retrofitResponseListener.onResponse(new ServiceResponse(orderId, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void submitOrder(OrderRequest request) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        // A null request returns before any call is made or dialog is shown, so the listener gets
        // no reply of either kind.
        if (request == null) return;
        Call<BaseMicroServiceAddResponse> call = apiClient.create(OrderApi.class).createOrder(TokenPrefs.getAccessToken(context),request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
