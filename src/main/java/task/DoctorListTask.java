package task;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.api.DoctorApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

/**
 * Reads the doctor list from the doctor API, page by page, and reports all the doctors
 * (List of DoctorDTO), or an ApiError, to the listener under TASK_NAME.
 */
public class DoctorListTask extends BaseRetrofitService {

    public static final Integer TASK_NAME = DoctorListTask.class.getName().hashCode();

    /**
     * Pages build up here for the life of the instance. A second load on the same task keeps the
     * doctors from the first.
     */
    private final List<DoctorDTO> doctors = new ArrayList<>();

    public DoctorListTask(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // pageNumber and recordPerPage come from the base class.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        DoctorApi doctorApi = RetrofitProvider.getRetrofit(context).create(DoctorApi.class);
        Call<DoctorListResponse> call = doctorApi.listDoctors(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), TASK_NAME));
                }
            }
        });
    }

    private void handleResponse(DoctorListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null || data.getContent() == null) {
                throw new ApiDataException(apiName, "Data");
            }
            doctors.addAll(data.getContent());
            // Only an explicit false asks for another page. A null flag counts as the last page
            // and reports what has been gathered.
            if (Boolean.FALSE.equals(data.getLast())) {
                requestNextPage(data);
            } else if (retrofitResponseListener != null) {
                // The listener gets this same list object, not a copy.
                retrofitResponseListener.onResponse(new ServiceResponse(doctors, TASK_NAME));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // If a later page fails, the pages already gathered are not reported; the listener
            // gets only an ApiError.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), TASK_NAME));
            }
        }
    }
}
