package seenrx;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SeenRxDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SeenRxListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Collections;
import retrofit2.Call;
import retrofit2.Response;

import app.api.SeenRxApi;
import app.event.EventRange;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads the latest seen prescriptions of the filter's status (title), dates and market.
 */
public class SeenRxApprovalListRequest extends BaseRetrofitService {

    /**
     * Taken from the class name, so it is the same for every instance. Listeners use it to tell
     * this reply apart from others.
     */
    public static Integer requestId = SeenRxApprovalListRequest.class.getName().hashCode();

    /**
     * While this is null, the request has no status, dates or market.
     */
    private EventRange filter;

    public SeenRxApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(EventRange filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        // Newest first.
        criteria.setSortOrder("desc");
        if (filter != null) {
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            // At most one market, the filter location's id. With no location, markets are not
            // filtered.
            if (filter.getLocation() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
        }
        Call<SeenRxListResponse> call = RetrofitProvider.getRetrofit(context).create(SeenRxApi.class).list(criteria);
        // Started before the call. Both callbacks stop it.
        startProgressDialog();
        // Set before the call so that ApiDataException can name the API.
        setApiName(call);
        call.enqueue(new ApiCallback<SeenRxListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // No dialog here. The listener gets an ApiError with the same request id.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<SeenRxListResponse> response) {
                stopProgressDialog();
                // The body may be null. handleResponse's catch then turns that into the error
                // path.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(SeenRxListResponse response) {
        try {
            // Every exception below, including one from a null body, ends in the error dialog and
            // an ApiError reply.
            handleBaseResponse(response);
            BaseListResponseData<SeenRxDTO> data = response.getData();
            // Missing data or a missing list is an error. An empty list goes through to the
            // listener.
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
