package visit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.VisitApi;
import app.event.EventPeriod;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import model.ApprovalDataWrapper;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads the latest visits to one customer type (1 chemist, 2 site) for the filter's status (title) and dates; the reply carries the customer type.
 */
public class VisitApprovalListRequest extends BaseRetrofitService {

    public static Integer requestId = VisitApprovalListRequest.class.getName().hashCode();

    /**
     * 1 for chemist, 2 for site; 0 until setCustomerType is called.
     */
    private int customerType;

    private EventPeriod filter;

    public VisitApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setFilter(EventPeriod filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        // Newest first, so page 1 or a dashboard's few records are the latest ones.
        criteria.setSortOrder("desc");
        criteria.setCustomerType(customerType);
        // Without a filter, no status or date criteria are sent.
        if (filter != null) {
            criteria.setApproveFilter(filter.getTitle());
            // Sent as "yyyy-MM-dd", e.g. "2024-03-01". A null date is sent as null.
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
        }
        // Uses the default Retrofit and, below, handleBaseResponse rather than the microservice
        // variants.
        Call<VisitListResponse> call = RetrofitProvider.getRetrofit(context).create(VisitApi.class).listVisits(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<VisitListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<VisitListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(VisitListResponse response) {
        try {
            handleBaseResponse(response);
            BaseListResponseData<VisitDTO> data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApprovalDataWrapper(customerType, data.getContent(), null), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
