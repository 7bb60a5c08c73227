package app.survey;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.SurveyRespondentApi;
import app.event.EventSeries;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import model.ApprovalDataWrapper;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads the latest survey answers of one target type (1 chemist, 2 site, 3 doctor, 4 employee) for the filter's status (title) and dates; the reply carries the target type.
 */
public class SurveyApprovalListRequest extends BaseRetrofitService {

    /**
     * Derived from the class name, so it stays the same across runs and lets a shared listener
     * tell this reply from the others.
     */
    public static Integer requestId = SurveyApprovalListRequest.class.getName().hashCode();

    private int targetType;

    private EventSeries filter;

    public SurveyApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setFilter(EventSeries filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        // Descending order puts the most recent records on the first page.
        criteria.setSortOrder("desc");
        criteria.setTargetType(targetType);
        // Without a filter no status or date range is set on the criteria.
        if (filter != null) {
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
        }
        Call<SurveyRespondentListResponse> call = RetrofitProvider.getRetrofit(context).create(SurveyRespondentApi.class).listSurveyRespondents(criteria);
        // Both callbacks stop the dialog, so every outcome closes it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<SurveyRespondentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The listener still hears back once, with an ApiError under the same request id.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<SurveyRespondentListResponse> response) {
                stopProgressDialog();
                // The body is null on a non-success HTTP reply. handleResponse then ends in its
                // catch branch.
                handleResponse(response.body());
            }
        });
    }

    /**
     * A bad status, missing data or missing list shows an error dialog and sends an ApiError. An
     * empty list still counts as success.
     */
    private void handleResponse(SurveyRespondentListResponse response) {
        try {
            handleBaseResponse(response);
            BaseListResponseData<SurveyRespondentDTO> data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApprovalDataWrapper(targetType, data.getContent(), null), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
