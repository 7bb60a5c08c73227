/*
 * Fetches a user's tour plans page by page, optionally narrowed to a month or a day, and hands
 * each page to the listener. The caller sets date, dateMode and wholeResponse, then calls
 * request(), which builds the search criteria from those fields and the inherited page state and
 * enqueues the call. handleResponse checks each reply, asks for the next page when more remain,
 * and then delivers the current page. Because paging re-enters request(), one call can produce
 * several listener callbacks, all under the same requestId.
 */
package tour.plan;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourPlanListResponse;
import com.dalveno.generic.response.TourPlanListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;

import java.util.Calendar;

import exception.ApiDataException;

import app.menu.RetrofitProvider;
import app.menu.NetworkUtil;

import app.api.TourPlanService;

import util.DialogUtils;
import util.CompareUtils;
import util.DateUtil;

public class TourPlanListRequest extends BaseRetrofitService {

    public static Integer requestId = TourPlanListRequest.class.getName().hashCode();

    /**
     * Read only when non-null; null means no date filter, whatever dateMode holds.
     */
    private Calendar date;
    /**
     * When true the listener gets the whole response data object, including its last-page flag,
     * instead of the content alone.
     */
    private boolean wholeResponse;
    /**
     * Values outside 0 to 4 match no case and leave the criteria without a date filter.
     */
    private int dateMode;
    private int variant = 0;
    private Long userId;

    public TourPlanListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TourPlanService service = retrofit.create(TourPlanService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // pageNumber and recordPerPage come from the base class and are read again on every
        // request(), so each paged call sends the page state current at that moment.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        // A null userId field falls back to NetworkUtil.getUserId(context); the local keeps the
        // field itself unchanged.
        Long userId = this.userId == null ? NetworkUtil.getUserId(context) : this.userId;
        searchCriteriaDTO.setUserId(userId);
        if (date != null) {
            // modes 1, 3 and 0 filter by month, 2 by a single day, 4 clears the date range
            switch (dateMode) {
                case 1:
                case 3:
                case 0:
                    // Calendar.MONTH is zero-based, so the +1 gives calendar months: a date in
                    // March yields 2 + 1 = 3, sent with its year.
                    searchCriteriaDTO.setMonth(date.get(Calendar.MONTH) + 1);
                    searchCriteriaDTO.setYear(date.get(Calendar.YEAR));
                    break;
                case 2:
                    // The same formatted day is used as both bounds, so the range covers that one
                    // day.
                    searchCriteriaDTO.setFromDate(DateUtil.formatDate(date));
                    searchCriteriaDTO.setToDate(DateUtil.formatDate(date));
                    break;
                case 4:
                    searchCriteriaDTO.setFromDate(null);
                    searchCriteriaDTO.setToDate(null);
                    break;
            }
        }
        // This only picks the fields of each returned plan; the criteria above decide which plans
        // come back.
        searchCriteriaDTO.setResponseFields("Id,TourDate,Market(Id,Name),TourType(Id,Name),Shift(Id,Name),TourPurpose(Id,Purpose),Note,IsApproved");
        Call<TourPlanListResponse> call = service.getTourPlanList(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<TourPlanListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<TourPlanListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(TourPlanListResponse body) {
        try {
            handleBaseResponse(body);
            TourPlanListResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Typed as Object so it can hold either the content or the whole data object.
            Object result = data.getContent();
            if (result == null) {
                // The content is checked even when the whole data will be delivered, so a reply
                // with data but no content is still an error.
                throw new ApiDataException(apiName, "Details");
            }
            // variant 2 delivers the whole response data instead of its content
            if (variant == 2) {
                result = data;
            }
            // Runs before delivery, so the next page's call is already enqueued when the listener
            // receives this page; pages still arrive one reply at a time, in order.
            loadNextPageIfMore(data);
            if (wholeResponse) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(data, requestId));
                }
            } else {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(result, requestId));
                }
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }

    private void loadNextPageIfMore(TourPlanListResponseData data) {
        // Paging continues only while CompareUtils.isFalse accepts the reply's last flag; each
        // round sends one more request from inside the previous reply's handler.
        if (CompareUtils.isFalse(data.getLast())) {
            // Runs before request() because request() reads the inherited page state when it
            // builds the criteria.
            goToNextPage();
            request();
        }
    }
}
