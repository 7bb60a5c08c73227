/*
 * Fetches a user's location timeline for caller-supplied criteria and passes the entries to a
 * RetrofitResponseListener, tagged with requestId. fetchUserLocationTimeline builds the API from
 * the location-specific Retrofit client, shows a progress dialog and enqueues the call. The
 * callback stops the dialog and hands the body to handleResponse. A failure reported by the
 * callback gives an ApiError with no alert; an exception while handling the body gives an alert
 * and then an ApiError.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.response.UserLocationTimelineListResponse;
import com.dalveno.generic.response.UserLocationTimelineListResponseData;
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

public class UserLocationTimelineRequest extends BaseRetrofitService {
    public static Integer requestId = UserLocationTimelineRequest.class.getName().hashCode();

    public UserLocationTimelineRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handleBaseMicroServiceResponse runs first, and a missing data object throws
     * ApiDataException. Both cases, and a null body, end in the catch block with an alert and an
     * ApiError result.
     */
    private void handleResponse(UserLocationTimelineListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            UserLocationTimelineListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Unlike data, the content list is not null-checked here. The listener may therefore
            // receive a success ServiceResponse that wraps null, and must handle that.
            List<UserLocationTimeLineDTO> details = data.getContent();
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
     * criteria goes to getUserTimeline unchanged. The progress dialog is started before enqueue
     * and stopped first in both callback branches.
     */
    public void fetchUserLocationTimeline(UserTimeLineRequestDto criteria) {
        LocationTrackingApi apiService = RetrofitProvider.getLocationApiClient(context).create(LocationTrackingApi.class);
        Call<UserLocationTimelineListResponse> call = apiService.getUserTimeline(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<UserLocationTimelineListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ServiceResponse serviceResponse = new ServiceResponse(new ApiError(), requestId);
                    retrofitResponseListener.onResult(serviceResponse);
                }

            }

            @Override
            public void onResponse(Response<UserLocationTimelineListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }


        });
    }
}
