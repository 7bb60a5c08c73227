/*
 * Fetches the list of active doctor visit types, asking only for their Id and Name fields, and
 * hands it to a listener. request builds the search criteria, opens a progress dialog, records the
 * API name and enqueues the call; the callback closes the dialog and passes the body to
 * handleResponse, which checks the data and its list for null. The listener gets the list on
 * success, an ApiError after an error dialog when a check fails, or an ApiError with no dialog
 * here when the call fails, each stamped with tag.
 */
package visittype;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import com.dalveno.generic.response.DoctorVisitTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import exception.ApiDataException;

import app.api.DoctorVisitTypeApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

/**
 * Service to load doctor visit type
 */
public class DoctorVisitTypeLoader extends BaseRetrofitService {
    /**
     * Derived from the class name, so every response from this loader carries the same number and
     * a shared listener can tell it apart by comparing tags.
     */
    public static Integer tag = DoctorVisitTypeLoader.class.getName().hashCode();

    public DoctorVisitTypeLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(DoctorVisitTypeListResponse response) {
        try {
            // A null body or any exception from the base check falls through to the catch block
            // below.
            handleBaseResponse(response);
            DoctorVisitTypeListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }

            List<DoctorVisitTypeDTO> doctorVisitTypeList = data.getContent();
            // Only null is rejected; an empty list reaches the listener as a valid result.
            if (doctorVisitTypeList == null) {
                throw new ApiDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(doctorVisitTypeList, tag));
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the ApiDataException naming apiName and
            // "Data" or "List".
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }
    }

    /**
     * Sends request for getting doctor visit type list
     */
    @Override
    public void request() {
        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Restricts the list to active visit types and to the two fields the result needs.
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name");
        DoctorVisitTypeApi api = service.create(DoctorVisitTypeApi.class);
        Call<DoctorVisitTypeListResponse> call = api.listDoctorVisitTypes(searchCriteria);

        // Show progress
        startProgressDialog();
        // Set before enqueue so that apiName is in place when handleResponse builds its
        // exceptions.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<DoctorVisitTypeListResponse>(context) {

            @Override
            public void onResponse(Response<DoctorVisitTypeListResponse> response) {
                // Closed first, so the dialog is gone before the listener reacts to the list.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // When the call fails, the dialog is still closed and the listener receives an
                // ApiError with this loader's tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }
}
