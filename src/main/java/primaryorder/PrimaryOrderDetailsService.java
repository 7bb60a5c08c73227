/*
 * Sends a primary order DTO to the server and passes the order it returns to the listener.
 * loadDetails uses the public client and a plain Retrofit callback, and sorts replies by status.
 * An unauthorized reply refreshes the access token and shows a notice. A successful reply, or one
 * with a body, goes to handleDetailsResponse. Any other reply has its error body parsed as the
 * same response type. handleDetailsResponse checks data and the order and notifies the listener
 * only on success. Every failure path shows an error dialog and leaves the listener uncalled.
 */
package primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.net.HttpURLConnection;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.PrimaryOrderApi;

public class PrimaryOrderDetailsService extends BaseRetrofitService {
    public static Integer requestCode = PrimaryOrderDetailsService.class.getName().hashCode();

    public PrimaryOrderDetailsService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks run in order: base response, then data, then the order, so a reply lacking both data
     * and order is reported as missing data. The listener gets the PrimaryOrderDTO itself, tagged
     * with requestCode.
     */
    private void handleDetailsResponse(PrimaryOrderDetailsResponse body) {
        try {
            handleBaseResponse(body);
            // 1. Check data
            PrimaryOrderDetailsResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException("Data");
            }
            // 2. Check Primary Order
            PrimaryOrderDTO primaryOrder = data.getPrimaryOrder();
            if (primaryOrder == null) {
                throw new ApiDataException("Primary Order");
            }
            // 3. success
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(primaryOrder, requestCode));
            }
        } catch (Exception e) {
            showAlertDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * The DTO goes to the API unchanged and is not null-checked here. The result arrives later
     * through the listener, not as a return value.
     */
    public void loadDetails(PrimaryOrderDTO primaryOrderDTO){
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getPublicApiClient(context);
        // 2. Get an instance of PrimaryOrderApi interface
        PrimaryOrderApi caller = apiClient.create(PrimaryOrderApi.class);
        // 3. Create the service / API call
        Call<PrimaryOrderDetailsResponse> call = caller.getPrimaryOrderDetails(primaryOrderDTO);
        // 4. Asynchronously call the REST API
        startProgressDialog();
        call.enqueue(new Callback<PrimaryOrderDetailsResponse>() {
            @Override
            public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
                stopProgressDialog();
                // Only a dialog is shown, so a screen waiting for a ServiceResponse receives none
                // after a call failure.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<PrimaryOrderDetailsResponse> call, Response<PrimaryOrderDetailsResponse> response) {
                stopProgressDialog();
                // After a 401 the token is refreshed, but the details are not requested again. The
                // user sees a notice and the listener gets nothing.
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    try {
                        TokenRefreshHelper.refreshAccessToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e){
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    try {
                        // Error replies are parsed as the same response type so their message
                        // shows in the usual dialog; a parse failure shows its own error.
                        String jsonResp = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        PrimaryOrderDetailsResponse body = mapper.readValue(jsonResp, PrimaryOrderDetailsResponse.class);
                        handleDetailsResponse(body);
                    } catch (Exception e){
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }
        });
    }
}
