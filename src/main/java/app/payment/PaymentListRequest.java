/*
 * Lists payments page by page and keeps requesting until the server stops the paging. A caller
 * sets the chemist id, an optional approval filter and the user type, then calls request(), which
 * builds a SearchCriteriaDTO from those fields and the inherited paging state. handleListResponse
 * checks each reply and, before notifying the listener, may start the next page's request. As a
 * result the listener gets one ServiceResponse per page, each carrying that page's data. A failure
 * issues no further request and sends an ApiError tagged with requestId.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentListResponse;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ApiDataException;

import app.api.PaymentApi;
import app.event.PaymentApprovalRequest;
import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;

import util.CompareUtils;
import util.DateUtil;
import util.DialogUtils;

public class PaymentListRequest extends BaseRetrofitService {
    public static Integer requestId = PaymentListRequest.class.getName().hashCode();
    /**
     * Read at every request(), including the follow-up pages, so changes made through the setters
     * between pages affect the pages still to come.
     */
    private Long chemistId;
    private PaymentApprovalRequest filter;
    /**
     * Compared against 4 and 5 in request(). Any other value, including the default 0, limits the
     * search to the current user's id.
     */
    private int userType;

    public PaymentListRequest(Context context, RetrofitResponseListener listener) {
        super(context, listener);
    }

    /**
     * Handles the {@link PaymentListResponse}
     */
    private void handleListResponse(PaymentListResponse response) {
        try {
            handleBaseResponse(response);
            PaymentListResponseData data = response.getData();
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null)
                throw new ApiDataException(apiName, "Details");
            // Besides data and content, the stat block must be present, or the page is treated as
            // a failure.
            if (data.getStat() == null)
                throw new ApiDataException(apiName, "Stat");
            // Runs before the listener call, so the next page is already enqueued, with its
            // progress dialog reopened, when the listener sees this page.
            loadNextPageIfNotLast(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * Loads next page if current page is not the last
     */
    private void loadNextPageIfNotLast(PaymentListResponseData data) {
        // A null last flag stops paging, so no further page is requested.
        boolean isLastPage = !CompareUtils.isFalse(data.getLast());
        if (!isLastPage) {
            // goToNextPage is called first so that request() builds its criteria from the paging
            // state it leaves behind.
            goToNextPage();
            request();
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(PaymentApprovalRequest filter) {
        this.filter = filter;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Requests for payments
     */
    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active payments are asked for, in the desc sort order set below.
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        searchCriteria.setChemistId(chemistId);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtil.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtil.formatDate(filter.getToDate()));
        }
        // user types 4 and 5 list their subordinates' payments instead of their own
        if (userType == 4 || userType == 5) {
            searchCriteria.setSubOrdinatesOnly(true);
        } else {
            // Otherwise the search is tied to the user id that NetworkUtil returns for this
            // context.
            searchCriteria.setUserId(NetworkUtil.getUserId(context));
        }
        searchCriteria.setSortOrder("desc");
        // Restricts the reply to these fields; the approval list is cut down to its ids.
        searchCriteria.setResponseFields("Id," +
                "Chemist(Id,Name)," +
                "CreatedBy(Id,Name,Code)," +
                "User(Id,Name,Code)," +
                "CollectionTime," +
                "Amount," +
                "IsApproved," +
                "ApprovalList(Id)");
        Call<PaymentListResponse> call = apiClient.create(PaymentApi.class).listPayments(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<PaymentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<PaymentListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
}
