/*
 * Asks the order service to calculate prices for an order preview and hands the resulting
 * PricePreviewDto to the listener. fetchPrice builds the call with the stored access token, shows
 * a progress dialog and enqueues the call, and each callback closes the dialog first.
 * handleResponse checks the base microservice response and the data block. On any exception it
 * shows an error dialog and sends an ApiError, and a network failure also sends an ApiError.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import exception.ApiDataException;

import app.menu.RetrofitProvider;
import app.menu.TokenPrefs;

import app.api.OrderApi;

import util.DialogUtils;

public class PricePreviewLoader extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each reply so that a shared listener can route it.
     */
    public static Integer requestCode = PricePreviewLoader.class.getName().hashCode();

    public PricePreviewLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(OrderCalculatePriceResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            PricePreviewDto data = response.getData();
            // Only the data block is checked here, and its fields reach the listener unchecked.
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(data, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void fetchPrice(OrderPreviewRequest request) {
        // A null request returns before the dialog starts, so no reply of either kind is sent.
        if (request == null) return;
        Call<OrderCalculatePriceResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(OrderApi.class).calculateOrderPrice(TokenPrefs.getAccessToken(context),request);
        // The dialog opens only once the call exists and is closed in both callbacks before the
        // listener is told.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<OrderCalculatePriceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<OrderCalculatePriceResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
