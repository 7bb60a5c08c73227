package doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Collections;
import retrofit2.Call;
import retrofit2.Response;

import app.api.DoctorApi;
import app.event.EventRecord;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads a page of doctors of the filter's status (title) and market, with their total.
 */
public class DoctorApprovalListRequest extends BaseRetrofitService {

    /**
     * Every reply handed to the listener carries this id, on success and failure alike.
     */
    public static Integer requestId = DoctorApprovalListRequest.class.getName().hashCode();

    private EventRecord filter;

    public DoctorApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(EventRecord filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        // A fresh criteria on each call: active doctors only, newest first.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // A dashboard asks for the latest few records only.
        criteria.setRecordsPerPage(latestCount > 0 ? latestCount : recordPerPage);
        criteria.setSortOrder("desc");
        if (filter != null) {
            // The filter's title is sent as the approval status.
            criteria.setApproveFilter(filter.getTitle());
            // Without a location no market list is sent. With one, the list holds only that
            // market's id.
            if (filter.getLocation() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
        }
        // Main Retrofit and handleBaseResponse, not the micro-service pair that the DMS order list
        // uses.
        Call<DoctorListResponse> call = RetrofitProvider.getRetrofit(context).create(DoctorApi.class).listDoctors(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<DoctorListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DoctorListResponse response) {
        // Any exception here ends in the catch, including one from a null body at getData().
        try {
            handleBaseResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
