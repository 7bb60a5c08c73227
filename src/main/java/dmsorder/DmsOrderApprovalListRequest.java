package dmsorder;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderListResponse;
import com.dalveno.generic.response.DmsOrderListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.DmsOrderApi;
import app.event.DmsOrderApprovalRequest;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads a page of DMS orders of the filter's status and dates, with their total.
 */
public class DmsOrderApprovalListRequest extends BaseRetrofitService {

    /**
     * Every reply handed to the listener carries this id, on success and failure alike. It is the
     * hash of the class name, so it is the same on each run.
     */
    public static Integer requestId = DmsOrderApprovalListRequest.class.getName().hashCode();

    private DmsOrderApprovalRequest filter;

    public DmsOrderApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(DmsOrderApprovalRequest filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        // When the filter has its own criteria, that same object is filled in and sent, so each
        // request changes the filter's criteria. Without them a fresh one is used.
        OrderSearchCriteriaDTO criteria = filter != null && filter.getCriteria() != null
                ? filter.getCriteria() : new OrderSearchCriteriaDTO();
        // Paging always comes from the base class. Unlike the other list requests here, this one
        // sets no latestCount, sort order or active flag.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            // Status and dates overwrite what the filter's criteria held. A null filter sends none
            // of them.
            criteria.setApproveFilter(filter.getStatus());
            criteria.setFromDate(DateUtil.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getToDate()));
        }
        // This list goes to the micro-service Retrofit, so its reply is checked with
        // handleBaseMicroServiceResponse rather than handleBaseResponse.
        Call<DmsOrderListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(DmsOrderApi.class).list(criteria);
        // Started before enqueue; each callback stops it before doing anything else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DmsOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<DmsOrderListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DmsOrderListResponse response) {
        // Any exception here ends in the catch, including one from a null body at getData().
        try {
            handleBaseMicroServiceResponse(response);
            DmsOrderListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            // The user sees the message, and the listener still gets an ApiError with the same id,
            // so it hears back either way.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
