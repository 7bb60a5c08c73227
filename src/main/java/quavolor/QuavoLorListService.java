/*
 * Fetches one page of active records through api.list, optionally narrowed by doctor, date range,
 * a single market and an approval filter, and gives the listener that page's list tagged with
 * requestId. Callers set doctorId and the filter through the setters before calling request().
 * Those values stay in the fields and are reused by later requests until changed. Paging values
 * come from the inherited pageNumber and recordPerPage.
 */
package quavolor;

import android.content.Context;

import app.api.QuavoLorApi;
import app.menu.RetrofitProvider;
import app.event.QuavoLorFilter;

import util.CompareUtils;
import util.DateUtil;
import util.DialogUtils;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorListResponse;
import com.dalveno.generic.response.QuavoLorListResponseData;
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
import java.util.List;

import exception.ApiDataException;

public class QuavoLorListService extends BaseRetrofitService {
    /**
     * Hash of the class name, the same for every instance, so a shared listener can tell these
     * replies apart.
     */
    public static Integer requestId = QuavoLorListService.class.getName().hashCode();
    /**
     * Sent as-is in every request, including when it is null.
     */
    private Long doctorId;
    /**
     * When this is null, request() sends only the active flag, the paging values and doctorId.
     */
    private QuavoLorFilter quavoLorFilter;

    public QuavoLorListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Any exception, including one from a null body, an empty payload or requestNextPage, results
     * in an error alert and an ApiError, and the page's list is not delivered.
     */
    private void handleListResponse(QuavoLorListResponse response) {
        try {
            handleBaseResponse(response);
            QuavoLorListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<QuavoLorDTO> list = data.getList();
            if (list == null) throw new ApiDataException(apiName, "Details");
            // This runs with this page's data before the listener is notified, so whatever it
            // changes is already in place when the listener reacts.
            requestNextPage(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(QuavoLorFilter filter) {
        this.quavoLorFilter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        QuavoLorApi api = retrofit.create(QuavoLorApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // pageNumber and recordPerPage are inherited fields; their current values decide which
        // page this call returns.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        searchCriteriaDTO.setDoctorId(doctorId);
        if (quavoLorFilter != null) {
            // Both dates are formatted through DateUtil before being sent; the filter's own date
            // objects are not sent.
            searchCriteriaDTO.setFromDate(DateUtil.formatDate(quavoLorFilter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtil.formatDate(quavoLorFilter.getToDate()));
            // Only one market can be filtered on. Its id is wrapped in a one-element list, so
            // market id 7 is sent as [7], and no market leaves the list unset.
            if (quavoLorFilter.getMarket() != null) {
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(quavoLorFilter.getMarket().getId()));
            }
            // An empty approval filter, as judged by CompareUtils.isNotEmpty, leaves the
            // criteria's field unset rather than sending an empty value.
            if (CompareUtils.isNotEmpty(quavoLorFilter.getApproveFilter())) {
                searchCriteriaDTO.setApproveFilter(quavoLorFilter.getApproveFilter());
            }
        }
        Call<QuavoLorListResponse> call = api.list(searchCriteriaDTO);
        // The dialog starts before enqueueing, and both callbacks stop it first.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<QuavoLorListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The failure path gives the listener an ApiError without showing an alert here.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<QuavoLorListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
}
