/*
 * Requests a per-product prescription calendar summary through
 * PrescriptionApi.listProductRxCalendar and delivers it to a RetrofitResponseListener. It takes
 * the same PrescriptionCalendarFilter as the market calendar and maps it to the criteria the same
 * way. Only the requested fields and the API method differ. The caller sets the filter and calls
 * request(). The callback closes the progress dialog and passes the body to
 * handleCalendarResponse, which sends the listener either data or an ApiError under requestCode.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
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

public class PrescriptionProductCalendarService extends BaseRetrofitService {
    // RequestCode
    public static Integer requestCode = PrescriptionProductCalendarService.class.getName().hashCode();

    /**
     * Optional. When it is null, the request carries only the active flag and the response fields.
     */
    private PrescriptionCalendarFilter filter;

    /**
     * Constructor
     *
     * @param context
     * @param retrofitResponseListener
     */
    public PrescriptionProductCalendarService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle API response
     *
     * @param response
     */
    private void handleCalendarResponse(PrescriptionProductRxCalendarListResponse response) {
        try {
            // Placed in the try so that any exception it throws, like a null body failing at
            // getData(), becomes an ApiError for the listener.
            handleBaseResponse(response);
            PrescriptionProductRxCalendarListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // The content rows are what the listener receives inside responseData. Only null is
            // rejected; an empty content is still a normal result.
            if (responseData.getContent() == null) {
                throw new ApiDataException(apiName, "List");
            }
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(responseData, requestCode);
                retrofitResponseListener.onServiceResponse(serviceResponse);
            }
        } catch (Exception ex) {
            // The dialog appears only for checking errors caught here, not for transport failures
            // in onFailure.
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
        // Set unconditionally, so it is sent even when the filter is null.
        criteriaDTO.setActive(true);
        // filter
        if (filter != null) {
            criteriaDTO.setApproveFilter(filter.getApproveFilter());
            criteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
            if (filter.getMarket() != null) {
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The market level id is copied only when present. Without it, no level restriction is
            // sent.
            if (filter.getMarketLevel() != null) {
                criteriaDTO.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getPrescriptionType() != null) {
                criteriaDTO.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }
        // Each row carries only product identity and its count.
        criteriaDTO.setResponseFields("Id,Product(Id,Name,Code),Count");
        // No paging values are set on the criteria before this call.
        Call<PrescriptionProductRxCalendarListResponse> call = apiClient.create(PrescriptionApi.class).listProductRxCalendar(criteriaDTO);
        // show progress dialog
        startProgressDialog();
        // set API name
        setApiName(call);
        // asynchronous request
        call.enqueue(new ApiCallback<PrescriptionProductRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The progress dialog is dismissed before the listener is told of the failure.
                stopProgressDialog();
                // notify event listener
                if (retrofitResponseListener != null) {
                    ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                    retrofitResponseListener.onServiceResponse(errResponse);
                }
            }

            @Override
            public void onResponse(Response<PrescriptionProductRxCalendarListResponse> response) {
                // Retrofit gives a null body for non-success replies, which handleCalendarResponse
                // reports as an ApiError.
                stopProgressDialog();
                // handle response
                handleCalendarResponse(response.body());
            }
        });
    }

}
