package attendance;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import retrofit2.Call;
import retrofit2.Response;

import app.api.AttendanceApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import model.ApprovalDataWrapper;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads the latest attendance entries of the status and dates; the reply holds them as the attendance list.
 */
public class AttendanceApprovalRequest extends BaseRetrofitService {

    /**
     * Derived from the class name, so it stays the same across runs and tells this reply apart in
     * a shared listener.
     */
    public static Integer requestId = AttendanceApprovalRequest.class.getName().hashCode();

    /**
     * Unlike the survey request, status and dates are always put on the criteria, even when they
     * were never set.
     */
    private Calendar fromDate;

    private Calendar toDate;

    private String status;

    public AttendanceApprovalRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        // Descending order puts the most recent entries on the first page.
        criteria.setSortOrder("desc");
        criteria.setApproveFilter(status);
        criteria.setFromDate(DateUtil.formatDate(fromDate));
        criteria.setToDate(DateUtil.formatDate(toDate));
        Call<AttendanceListResponse> call = RetrofitProvider.getRetrofit(context).create(AttendanceApi.class).list(criteria);
        // Both callbacks stop the dialog, so every outcome closes it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<AttendanceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The listener still hears back once, with an ApiError under the same request id.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<AttendanceListResponse> response) {
                stopProgressDialog();
                // A null body from a non-success HTTP reply ends in handleResponse's catch branch.
                handleResponse(response.body());
            }
        });
    }

    /**
     * A bad status, missing data or missing list shows an error dialog and sends an ApiError. An
     * empty list still counts as success.
     */
    private void handleResponse(AttendanceListResponse response) {
        try {
            handleBaseResponse(response);
            BaseListResponseData<UserAttendanceDTO> data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApprovalDataWrapper(0, null, data.getContent()), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
