/*
 * Requests prescription counts per market, broken down by RxFrom, through
 * PrescriptionApi.listMarketLanneTiaByRxFrom, and passes the result to a RetrofitResponseListener.
 * The caller sets a filter and, optionally, a fallback market level id, then calls request().
 * request() builds a SearchCriteriaDTO, shows the progress dialog and enqueues the call. When the
 * call returns, the callback closes the dialog and hands the body to handleReportResponse, which
 * checks it and sends the listener either the response data or an ApiError, each tagged with
 * requestCode.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketLanneTiaByRxFromListResponse;
import com.dalveno.generic.response.MarketLanneTiaByRxFromListResponseData;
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

public class MarketLanneTiaService extends BaseRetrofitService {
    // RequestCode
    public static Integer requestCode = MarketLanneTiaService.class.getName().hashCode();

    private PrescriptionCalendarFilter filter;
    /**
     * Fallback market level id. request() reads it only when a filter is set and that filter has
     * no market level of its own.
     */
    private Long marketLevelId;

    /**
     * Constructor
     *
     * @param context
     * @param retrofitResponseListener
     */
    public MarketLanneTiaService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle API response
     *
     * @param response
     */
    private void handleReportResponse(MarketLanneTiaByRxFromListResponse response) {
        try {
            // This runs inside the try, so anything it throws ends in the catch and reaches the
            // listener as an ApiError. That includes the ApiDataException checks below and the
            // NullPointerException a null body causes on getData().
            handleBaseResponse(response);
            MarketLanneTiaByRxFromListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Data with a null list is rejected in the same way as missing Data. An empty list is
            // not rejected and still reaches the listener as a normal response.
            if (responseData.getList() == null) {
                throw new ApiDataException(apiName, "List");
            }
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(responseData, requestCode);
                retrofitResponseListener.onServiceResponse(serviceResponse);
            }
        } catch (Exception ex) {
            // Problems found while checking the response show an error dialog here. Transport
            // failures in onFailure below do not show a dialog; they only notify the listener.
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

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // filter
        if (filter != null) {
            criteriaDTO.setApproveFilter(filter.getApproveFilter());
            criteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
            if (filter.getMarket() != null) {
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // Example: a filter market level with id 5 sends 5. No filter market level plus
            // setMarketLevelId(12) sends 12. With a null filter this whole block is skipped and no
            // market level id is sent.
            criteriaDTO.setMarketLevelId(filter.getMarketLevel() != null ? filter.getMarketLevel().getId() : marketLevelId);
            if (filter.getPrescriptionType() != null) {
                criteriaDTO.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }
        // Asks the server to return only market identity with its level, the count for each
        // RxFrom, and the total Rx count.
        criteriaDTO.setResponseFields("Market(Id,Name,Code,MarketLevel(Id,Name)),RxFromList(RxFrom(Id,Name,RxTypeList),Count),TotalRxCount");
        Call<MarketLanneTiaByRxFromListResponse> call = apiClient.create(PrescriptionApi.class).listMarketLanneTiaByRxFrom(criteriaDTO);
        // show progress dialog
        startProgressDialog();
        // set API name
        setApiName(call);
        // asynchronous request
        call.enqueue(new ApiCallback<MarketLanneTiaByRxFromListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Both callbacks close the dialog first, so it is already gone when the listener
                // hears about the outcome.
                stopProgressDialog();
                // notify event listener
                if (retrofitResponseListener != null) {
                    ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                    retrofitResponseListener.onServiceResponse(errResponse);
                }
            }

            @Override
            public void onResponse(Response<MarketLanneTiaByRxFromListResponse> response) {
                // In Retrofit, body() is null for a non-success HTTP reply. handleReportResponse
                // then fails on getData() and reports an ApiError through its catch block.
                stopProgressDialog();
                // handle response
                handleReportResponse(response.body());
            }
        });
    }

}
