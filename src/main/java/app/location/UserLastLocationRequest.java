/*
 * Fetches a user's last known location for caller-supplied criteria and passes the content list to
 * a RetrofitResponseListener, tagged with requestId. fetchUserLastLocation builds the API from the
 * location-specific Retrofit client, shows a progress dialog and enqueues the call. The callback
 * stops the dialog and sends the body through handleResponse. A failure reported by the callback
 * gives the listener an ApiError with no alert; an invalid body shows an alert first and then
 * gives an ApiError.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.UserLastLocationDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.response.UserLastLocationResponse;
import com.dalveno.generic.response.UserLastLocationResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.LocationTrackingApi;

public class UserLastLocationRequest extends BaseRetrofitService {
    public static Integer requestId = UserLastLocationRequest.class.getName().hashCode();

    public UserLastLocationRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The body is checked by handleBaseMicroServiceResponse rather than handleBaseResponse. After
     * that, missing data or a missing content list throws ApiDataException. Any exception,
     * including the one from a null body, becomes an alert plus an ApiError result.
     */
    private void handleResponse(UserLastLocationResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            UserLastLocationResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName,"Data");
            }
            List<UserLastLocationDTO> details = data.getContent();
            if (details == null) {
                throw new ApiDataException(apiName,"Details");
            }
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(details, requestId);
                retrofitResponseListener.onResult(serviceResponse);
            }
        } catch (Exception ex) {
            util.DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(new ApiError(), requestId);
                retrofitResponseListener.onResult(serviceResponse);
            }
        }
    }

    /**
     * criteria is sent as given, without a null check. The API comes from getLocationApiClient
     * instead of the general getApiClient used by LastLocationRequest.
     */
    public void fetchUserLastLocation(UserLastLocationRequestDTO criteria) {
        LocationTrackingApi apiService = RetrofitProvider.getLocationApiClient(context).create(LocationTrackingApi.class);
        Call<UserLastLocationResponse> call = apiService.getLastLocation(criteria);
        startProgressDialog();
        // Called before enqueue, so whatever it records is ready before handleResponse can use
        // apiName.
        setApiName(call);
        call.enqueue(new ApiCallback<UserLastLocationResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ServiceResponse serviceResponse = new ServiceResponse(new ApiError(), requestId);
                    retrofitResponseListener.onResult(serviceResponse);
                }

            }

            @Override
            public void onResponse(Response<UserLastLocationResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }


        });
    }
}
