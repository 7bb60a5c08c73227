/*
 * Loads one page of a report of prescription counts per doctor by brand, narrowed by an optional
 * EventSummary filter, and hands the page data to a listener. setFilter stores the filter, and
 * request turns it into search criteria together with the inherited page number and page size,
 * opens a progress dialog and enqueues the call. handleResponse checks the data and its content
 * for null, passes the data to requestNextPage and then delivers the whole data object, not only
 * its content, to the listener. A failed check shows an error dialog and sends an ApiError; a
 * failed call sends an ApiError without one here.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorBrandLanneTiaListResponse;
import com.dalveno.generic.response.DoctorBrandLanneTiaListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import model.Category;
import model.Organizer;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;

import exception.ApiDataException;

import app.api.PrescriptionApi;
import app.event.EventSummary;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

public class DoctorBrandLanneTiaLoader extends BaseRetrofitService {

    /**
     * Derived from the class name, so a listener serving several services can match this service's
     * responses by tag.
     */
    public static Integer tag = DoctorBrandLanneTiaLoader.class.getName().hashCode();

    /**
     * Read only when request builds the criteria, so a filter set with setFilter applies to the
     * next request; while null, no date, market, degree or brand restriction is sent.
     */
    private EventSummary filter;

    public DoctorBrandLanneTiaLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(DoctorBrandLanneTiaListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorBrandLanneTiaListResponseData reportData = response.getData();
            if (reportData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Data without content counts as failure and reports "Details" as the missing part.
            if (reportData.getContent() == null) {
                throw new ApiDataException(apiName, "Details");
            }
            // Runs before the listener is notified and receives the same data object the listener
            // then gets.
            requestNextPage(reportData);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(reportData, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }
    }

    /**
     * Sets report filter
     *
     * @param filter report filter
     */
    public void setFilter(EventSummary filter) {
        this.filter = filter;
    }

    /**
     * Sends request for doctor brand rx report
     */
    @Override
    public void request() {
        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Paged mode: the page number and records per page come from the inherited pageNumber and
        // recordPerPage fields rather than from the filter.
        searchCriteria.setShowAll(false);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            searchCriteria.setFromDate(DateUtil.toDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtil.toDate(filter.getEndDate()));
            // The location's id is sent as a one-element market id list; the organizer and brand
            // below are also skipped when their id is null.
            if (filter.getLocation() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
            }
            // The organizer supplies the degree id, so an organizer with id 7 sends the degree id
            // list [7].
            Organizer organizer = filter.getOrganizer();
            if (organizer != null && organizer.getId() != null) {
                searchCriteria.setDegreeIdList(Collections.singletonList(organizer.getId()));
            }
            Category brand = filter.getCategory();
            if (brand != null && brand.getId() != null) {
                searchCriteria.setBrandIdList(Collections.singletonList(brand.getId()));
            }
        }
        PrescriptionApi api = service.create(PrescriptionApi.class);
        Call<DoctorBrandLanneTiaListResponse> call = api.listDoctorWiseRxCountByBrandCompact(searchCriteria);

        // Show progress
        startProgressDialog();
        // Set before enqueue so apiName is in place when handleResponse builds its exceptions.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<DoctorBrandLanneTiaListResponse>(context) {

            @Override
            public void onResponse(Response<DoctorBrandLanneTiaListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The progress dialog is closed on failure as well, and the listener receives an
                // ApiError with this service's tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }
}
