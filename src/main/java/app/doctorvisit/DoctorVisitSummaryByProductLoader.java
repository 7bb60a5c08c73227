/*
 * Requests per-product totals of doctor visits over an optional date window and passes the whole
 * response data block to the listener. setFilter stores an EventWindow. request builds a
 * SearchCriteriaDTO from the base class's paging fields and that window, asks only for each row's
 * id, product with its brand, and quantity, and enqueues the summary call. The callback closes the
 * progress dialog and hands the body to handleSummaryResponse. That method checks the base
 * response, the data block and its content, then reports the block or an ApiError, tagged with
 * requestId. No active flag, user scope or sort order is set here.
 */
package app.doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
import app.event.EventWindow;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorVisitSummaryByProductLoader extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitSummaryByProductLoader.class.getName().hashCode();

    /**
     * Optional. When null, the search carries only paging and the response fields.
     */
    private EventWindow filter;

    public DoctorVisitSummaryByProductLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleSummaryResponse(DoctorVisitSummaryByProductResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitSummaryByProductResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            // Presence of content is all that is checked; an empty content list still counts as
            // success. The listener receives the whole data block.
            if (body.getContent() == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(body, requestId));
        } catch (Exception e) {
            // Exceptions from handleBaseResponse, from either check, or from a null HTTP body end
            // here and are shown in a dialog first.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void setFilter(EventWindow eventWindow) {
        this.filter = eventWindow;
    }


    @Override
    public void request() {
        Retrofit client = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi apiInterface = client.create(DoctorVisitApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Paging comes from the base class fields as they stand when request runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            // The window's title becomes the approval filter. Its start and end dates, formatted
            // by DateUtil, become the from and to dates.
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            if (filter.getLocation() != null) {
                // A chosen location is wrapped as a one-item market id list. Otherwise no market
                // list is sent.
                List<Long> locationList = Collections.singletonList(filter.getLocation().getId());
                criteria.setMarketIdList(locationList);
            }
        }
        // Asks for each row's id, its product with that product's brand, and the quantity. Fields
        // not named here are not requested.
        criteria.setResponseFields("Id,Product(Id,Name,ProductBrand(Id,Name)),Quantity");
        Call<DoctorVisitSummaryByProductResponse> call = apiInterface.doctorVisitSummaryByProduct(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorVisitSummaryByProductResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failure reports an ApiError to the listener without an error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(final Response<DoctorVisitSummaryByProductResponse> response) {
                // The dialog closes before the body is checked, so it is gone even when the check
                // raises an error dialog.
                stopProgressDialog();
                handleSummaryResponse(response.body());
            }
        });
    }

}
