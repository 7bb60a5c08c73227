/*
 * Requests a per-market prescription calendar summary through PrescriptionApi.listMarketRxCalendar
 * and passes it to a RetrofitResponseListener. The caller sets a PrescriptionCalendarFilter and
 * then calls request(). request() turns the filter into a SearchCriteriaDTO, shows the progress
 * dialog and enqueues the call. The callback closes the dialog and forwards the body to
 * handleCalendarResponse. That method sends the listener either the response data or an ApiError,
 * tagged with requestCode.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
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

import app.menu.RetrofitProvider;

import app.api.PrescriptionApi;

import event.PrescriptionCalendarFilter;

import util.DateUtil;
import util.DialogUtils;
import exception.ApiDataException;

public class PrescriptionMarketCalendarService extends BaseRetrofitService {
    // RequestCode
    public static Integer requestCode = PrescriptionMarketCalendarService.class.getName().hashCode();

    /**
     * May be left null. request() then sends no date, market, level or type criteria.
     */
    private PrescriptionCalendarFilter filter;

    /**
     * Constructor
     *
     * @param context
     * @param retrofitResponseListener
     */
    public PrescriptionMarketCalendarService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle API response
     *
     * @param response
     */
    private void handleCalendarResponse(PrescriptionMarketRxCalendarListResponse response) {
        try {
            // Kept inside the try so that its exceptions, and a null body failing on getData(),
            // are reported as an ApiError.
            handleBaseResponse(response);
            PrescriptionMarketRxCalendarListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // The rows are read from content. A null content is rejected, while an empty one is
            // delivered as a normal result.
            if (responseData.getContent() == null) {
                throw new ApiDataException(apiName, "List");
            }
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(responseData, requestCode);
                retrofitResponseListener.onServiceResponse(serviceResponse);
            }
        } catch (Exception ex) {
            // Only checking errors show a dialog. onFailure below just notifies the listener.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                retrofitResponseListener.onServiceResponse(errResponse);
            }
        }
    }

    /**
     * Setters
     *
     * @param filter
     */
    public void setFilter(PrescriptionCalendarFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        // This flag is set whether or not a filter exists, so a null filter still produces a
        // request carrying this flag and the response fields.
        criteriaDTO.setActive(true);
        // filter
        if (filter != null) {
            criteriaDTO.setApproveFilter(filter.getApproveFilter());
            criteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
            if (filter.getMarket() != null) {
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The market level id is sent only when the filter holds one. There is no fallback id,
            // unlike MarketLanneTiaService.
            if (filter.getMarketLevel() != null) {
                criteriaDTO.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getPrescriptionType() != null) {
                criteriaDTO.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }
        // Each row is limited to market identity with its level, the total Rx count and the total
        // prescriber count.
        criteriaDTO.setResponseFields("Id,Market(Id,Name,Code,MarketLevel(Id,Name)),TotalRxCount,TotalPrescriberCount");
        // No page number or page size is set, so this request carries no paging values.
        Call<PrescriptionMarketRxCalendarListResponse> call = apiClient.create(PrescriptionApi.class).listMarketRxCalendar(criteriaDTO);
        // show progress dialog
        startProgressDialog();
        // set API name
        setApiName(call);
        // asynchronous request
        call.enqueue(new ApiCallback<PrescriptionMarketRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the listener learns of the failure.
                stopProgressDialog();
                // notify event listener
                if (retrofitResponseListener != null) {
                    ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                    retrofitResponseListener.onServiceResponse(errResponse);
                }
            }

            @Override
            public void onResponse(Response<PrescriptionMarketRxCalendarListResponse> response) {
                // A null body from a non-success reply ends in the ApiError path of
                // handleCalendarResponse.
                stopProgressDialog();
                // handle response
                handleCalendarResponse(response.body());
            }
        });
    }

}
