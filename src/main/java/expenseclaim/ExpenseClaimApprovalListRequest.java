package expenseclaim;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import retrofit2.Call;
import retrofit2.Response;

import app.api.ExpenseClaimApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import filter.ExpenseClaimApprovalRequest;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads a page of expense claims of the filter's status and year-month ("yyyy-MM"), with their total.
 */
public class ExpenseClaimApprovalListRequest extends BaseRetrofitService {

    /**
     * Every reply handed to the listener carries this id, on success and failure alike.
     */
    public static Integer requestId = ExpenseClaimApprovalListRequest.class.getName().hashCode();

    private ExpenseClaimApprovalRequest filter;

    public ExpenseClaimApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(ExpenseClaimApprovalRequest filter) {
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
            // Month and year are sent only when a year-month is set. The status goes out either
            // way.
            if (filter.getYearMonth() != null) {
                // Appending "-01" turns "yyyy-MM" into a full date, "yyyy-MM-01", so it can be
                // parsed.
                Calendar month = DateUtil.parseDate(filter.getYearMonth() + "-01");
                // Calendar.MONTH counts from zero, so March reads as 2 and is sent as 3.
                criteria.setMonth(month.get(Calendar.MONTH) + 1);
                criteria.setYear(month.get(Calendar.YEAR));
            }
        }
        // Main Retrofit and handleBaseResponse, not the micro-service pair that the DMS order list
        // uses.
        Call<ExpenseClaimListResponse> call = RetrofitProvider.getRetrofit(context).create(ExpenseClaimApi.class).list(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ExpenseClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<ExpenseClaimListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ExpenseClaimListResponse response) {
        // Any exception here ends in the catch, including one from a null body at getData().
        try {
            handleBaseResponse(response);
            ExpenseClaimListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
