/*
 * Fetches the last-location list for the past seven days and passes it to a
 * RetrofitResponseListener, tagged with requestId. request() builds the criteria, shows a progress
 * dialog and enqueues the call. The callback stops the dialog and hands the body to
 * handleResponse, which checks it and sends either the content list or an ApiError. If the
 * callback reports failure, the listener gets an ApiError with no alert; a bad body shows an alert
 * as well.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.LocationTrackingApi;

import util.DateUtil;

public class LastLocationRequest extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, so it is the same for every instance and lets a
     * shared listener tell this request's results apart.
     */
    public static Integer requestId = LastLocationRequest.class.getName().hashCode();

    public LastLocationRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A null body makes response.getData() throw. That exception, any exception from
     * handleBaseResponse, and both ApiDataException checks all land in the catch block. There the
     * code shows the message in an alert and still sends an ApiError, so the caller gets a result
     * either way.
     */
    private void handleResponse(LocationLastLocationListResponse response) {
        try {
            handleBaseResponse(response);
            LocationLastLocationListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName,"Data");
            }
            List<LastLocationDTO> details = data.getContent();
            if (details == null) {
                throw new ApiDataException(apiName,"Details");
            }
            // A null listener is allowed; the list is then simply dropped.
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

    @Override
    public void request() {
        Retrofit client = RetrofitProvider.getApiClient(context);
        LocationTrackingApi apiService = client.create(LocationTrackingApi.class);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // Names the four wanted fields as one comma-separated string.
        criteriaDTO.setResponseFields("Id,LocationTime,Latitude,Longitude");

        // Last seven days up to now
        Calendar fromDate =  Calendar.getInstance();
        // Calendar.add carries across month and year boundaries: run on day 3 of a month, the
        // start falls late in the previous month at the same clock time.
        fromDate.add(Calendar.DATE,-7);
        Calendar toDate =  Calendar.getInstance();
        criteriaDTO.setFromDate(DateUtil.formatDate(fromDate));
        criteriaDTO.setToDate(DateUtil.formatDate(toDate));
        Call<LocationLastLocationListResponse> call = apiService.getLastLocationList(criteriaDTO);
        // The dialog starts before enqueue, and each callback branch stops it before any alert or
        // listener call.
        startProgressDialog();
        // Runs before enqueue, so whatever it records is in place before handleResponse builds an
        // ApiDataException from apiName.
        setApiName(call);
        call.enqueue(new ApiCallback<LocationLastLocationListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ServiceResponse serviceResponse = new ServiceResponse(new ApiError(), requestId);
                    retrofitResponseListener.onResult(serviceResponse);
                }

            }

            @Override
            public void onResponse(Response<LocationLastLocationListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }


        });
    }
}
