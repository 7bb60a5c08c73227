/*
 * Requests a per-doctor count of visits over an optional date window and passes the whole response
 * data block to the listener. setFilter stores an EventWindow. request turns the base class's
 * paging fields and that window into a SearchCriteriaDTO, asks only for each row's id, doctor and
 * visit count, and enqueues the summary call. handleSummaryResponse checks the base response, the
 * data block and its content before notifying. Any failure reaches the listener as an ApiError
 * tagged with requestId. This loader sets no active flag, user scope or sort order, and does not
 * call requestNextPage.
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
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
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

public class DoctorVisitSummaryByDoctorLoader extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitSummaryByDoctorLoader.class.getName().hashCode();

    /**
     * Optional. When null, only paging and the response fields are sent.
     */
    private EventWindow filter;

    public DoctorVisitSummaryByDoctorLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleSummaryResponse(DoctorVisitSummaryByDoctorResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitSummaryByDoctorResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            // Content is only checked for presence. The listener receives the whole data block,
            // not the content list, so it must read the content itself.
            if (body.getContent() == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(body, requestId));
        } catch (Exception e) {
            // Any exception, including one from a null HTTP body, is shown to the user before the
            // ApiError goes to the listener.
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
        // pageNumber and recordPerPage are read from the base class as they stand when request
        // runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            // The window's title is used as the approval filter, and its start and end dates
            // become the from and to dates, formatted by DateUtil.
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            if (filter.getLocation() != null) {
                // A chosen location is sent as a one-item market id list. Without one, the market
                // list is left unset.
                List<Long> locationList = Collections.singletonList(filter.getLocation().getId());
                criteria.setMarketIdList(locationList);
            }
        }
        // Only id, doctor (id and name) and VisitCount are asked for, so each summary row carries
        // nothing else.
        criteria.setResponseFields("Id,Doctor(Id,Name),VisitCount");
        Call<DoctorVisitSummaryByDoctorResponse> call = apiInterface.doctorVisitSummaryByDoctor(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorVisitSummaryByDoctorResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On transport failure the listener gets an ApiError but no dialog is shown.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(final Response<DoctorVisitSummaryByDoctorResponse> response) {
                stopProgressDialog();
                handleSummaryResponse(response.body());
            }
        });
    }

}
