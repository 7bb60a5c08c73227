package tada;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import java.util.Collections;
import retrofit2.Call;
import retrofit2.Response;

import app.api.DailyTaDaClaimApi;
import app.event.EventSlot;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads the latest daily TA/DA claims of the filter's month (start date), status (title), market and role.
 */
public class TaDaClaimApprovalListRequest extends BaseRetrofitService {

    /**
     * Every instance shares this id, derived from the class name, and the listener tells these
     * answers apart by it.
     */
    public static Integer requestId = TaDaClaimApprovalListRequest.class.getName().hashCode();

    private EventSlot filter;

    public TaDaClaimApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(EventSlot filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        // Newest first, so the first page holds the latest claims.
        criteria.setSortOrder("desc");
        if (filter != null) {
            // The filter's title is sent as the approval status.
            criteria.setApproveFilter(filter.getTitle());
            if (filter.getStartDate() != null) {
                // Calendar.MONTH counts from 0, so the +1 gives 1 to 12. For example, March gives
                // 3.
                criteria.setMonth(filter.getStartDate().get(Calendar.MONTH) + 1);
                criteria.setYear(filter.getStartDate().get(Calendar.YEAR));
            }
            if (filter.getLocation() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
            if (filter.getProvider() != null)
                criteria.setUserRoleId(filter.getProvider().getId());
        }
        Call<DailyTaDaClaimListResponse> call = RetrofitProvider.getRetrofit(context).create(DailyTaDaClaimApi.class).listDailyTaDaClaims(criteria);
        // Both callbacks stop this dialog before doing anything else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DailyTaDaClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<DailyTaDaClaimListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DailyTaDaClaimListResponse response) {
        try {
            handleBaseResponse(response);
            BaseListResponseData<DailyTaDaClaimDTO> data = response.getData();
            // A missing data block or list counts as a failure. It shows the error dialog, then
            // the listener gets an ApiError under requestId.
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getContent(), requestId));
        } catch (Exception e) {
            // Every failure path ends in one ApiError report, so the caller always hears back
            // once.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
