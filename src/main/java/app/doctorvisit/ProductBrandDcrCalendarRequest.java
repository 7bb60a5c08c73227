/*
 * Fetches one page of product-brand counts for the calendar and hands it to a
 * RetrofitResponseListener. A caller may set an EventWindow with setFilter and then calls
 * request(), which turns the filter and the inherited page fields into a SearchCriteriaDTO and
 * enqueues the call. The async callback closes the progress dialog and passes the body to
 * handleCalendarResponse, which checks it. The success path and each failure path reach the
 * listener tagged with requestId, carrying either the data or an ApiError.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;

import app.api.DoctorVisitApi;
import app.event.EventWindow;
import app.menu.RetrofitProvider;

import util.DateUtil;
import util.DialogUtils;

import exception.ApiDataException;

public class ProductBrandDcrCalendarRequest extends BaseRetrofitService {
    /**
     * Derived from the class name so the listener can tell this service's responses from those of
     * other services; the value is the same for every instance.
     */
    public static Integer requestId = ProductBrandDcrCalendarRequest.class.getName().hashCode();
    private EventWindow filter;

    public ProductBrandDcrCalendarRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Handles the {@link ProductBrandDcrCalendarListResponse}
     */
    private void handleCalendarResponse(ProductBrandDcrCalendarListResponse response) {
        // Any exception from handleBaseResponse or from the checks below lands in the catch, where
        // an error dialog is shown and the listener gets an ApiError instead of the data.
        try {
            handleBaseResponse(response);
            ProductBrandDcrCalendarListResponseData data = response.getData();
            // A reply whose data or content list is missing counts as a failure; apiName, set in
            // request() before enqueueing, names the call in the exception message.
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null)
                throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }

    }

    public void setFilter(EventWindow filter) {
        this.filter = filter;
    }

    /**
     * Makes a request
     */
    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // Without a filter the search is limited only by paging; with one, the title is sent as
        // the approve filter and both dates go through DateUtil.formatDate.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getTitle());
            searchCriteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            // Only one market can be sent: the location's id becomes a one-element list.
            if (filter.getLocation() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
            }
        }
        searchCriteria.setResponseFields("Id," +
                "ProductBrand(Id,Name)," +
                "Count");
        Call<ProductBrandDcrCalendarListResponse> callback = apiClient.create(DoctorVisitApi.class).productBrandDcrCalendar(searchCriteria);
        // The dialog opens before enqueueing and is closed first in both callbacks, so it is gone
        // before any error dialog from handleCalendarResponse appears.
        startProgressDialog();
        setApiName(callback);
        callback.enqueue(new ApiCallback<ProductBrandDcrCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<ProductBrandDcrCalendarListResponse> response) {
                stopProgressDialog();
                handleCalendarResponse(response.body());
            }
        });
    }



}
