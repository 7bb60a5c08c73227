package leave;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.UserLeaveApi;
import app.event.LeaveApprovalRequest;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads the latest leave requests of the filter's status and dates.
 */
public class LeaveApprovalListRequest extends BaseRetrofitService {

    /**
     * Every reply handed to the listener carries this id, on success and failure alike.
     */
    public static Integer requestId = LeaveApprovalListRequest.class.getName().hashCode();

    private LeaveApprovalRequest filter;

    public LeaveApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(LeaveApprovalRequest filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        criteria.setSortOrder("desc");
        if (filter != null) {
            criteria.setApproveFilter(filter.getStatus());
            // Dates go through DateUtil.formatDate. A null filter sends no status or dates.
            criteria.setFromDate(DateUtil.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getToDate()));
        }
        // Main Retrofit and handleBaseResponse, not the micro-service pair that the DMS order list
        // uses.
        Call<UserLeaveListResponse> call = RetrofitProvider.getRetrofit(context).create(UserLeaveApi.class).list(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<UserLeaveListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<UserLeaveListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(UserLeaveListResponse response) {
        // Any exception here ends in the catch, including one from a null body at getData().
        try {
            handleBaseResponse(response);
            BaseListResponseData<UserLeaveDTO> data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getContent(), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
