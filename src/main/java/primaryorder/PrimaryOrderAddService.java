/*
 * Submits a primary order and reports the outcome only through dialogs; the listener is never
 * called. addPrimaryOrder uses the public client and a plain Retrofit callback, so status codes
 * are sorted here. An unauthorized reply triggers a token refresh and a notice. A successful
 * reply, or one with a body, goes to handleAddResponse. Any other reply has its error body parsed
 * as JSON and sent through the same handler. handleAddResponse checks data and id. Success shows a
 * dialog through showAlertDialogToFinishAndRefresh, and failure shows an error dialog.
 */
package primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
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

public class PrimaryOrderAddService extends BaseRetrofitService {
    public static Integer requestCode = PrimaryOrderAddService.class.getName().hashCode();

    public PrimaryOrderAddService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception, whether from the base check or from missing data or id, ends in one error
     * dialog showing its message. Nothing is returned to the caller.
     */
    private void handleAddResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            // 1. Check data
            BaseAddResponseData data = body.getData();
            if(data == null){
                throw new ApiDataException("Data");
            }
            // 2. Check id
            Long returnId = data.getId();
            if(returnId == null){
                throw new ApiDataException("Id");
            }
            // 3. success
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch(Exception e){
            showAlertDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Unlike the exam services, no API name is recorded, so the ApiDataException calls above take
     * only the missing field's name.
     */
    public void addPrimaryOrder(PrimaryOrderDTO primaryOrderDTO) {
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getPublicApiClient(context);
        // 2. Get an instance of PrimaryOrderApi interface
        PrimaryOrderApi caller = apiClient.create(PrimaryOrderApi.class);
        // 3. Create the service / API call
        Call<BaseAddResponse> call = caller.addPrimaryOrder(primaryOrderDTO);
        // 4. Asynchronously call the REST API
        startProgressDialog();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                stopProgressDialog();
                // Call failures show the throwable's message. No retry is made.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                stopProgressDialog();
                // A 401 refreshes the access token and tells the user. The order is not resent
                // here. If the refresh throws, its message is shown instead.
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    try {
                        TokenRefreshHelper.refreshAccessToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e){
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleAddResponse(response.body());
                } else {
                    try {
                        // errorBody is read as JSON into BaseAddResponse so the server's message
                        // reaches the error dialog; a parse failure shows its own error.
                        String jsonResp = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse body = mapper.readValue(jsonResp, BaseAddResponse.class);
                        handleAddResponse(body);
                    } catch (Exception e){
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }
        });
    }
}
