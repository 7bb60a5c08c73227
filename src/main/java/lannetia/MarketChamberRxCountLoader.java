/*
 * Loads prescription counts per market chamber, optionally narrowed by a MarketChamberRxFilter,
 * and hands the list to a listener. setFilter stores the filter, and request copies its approve
 * filter, date range, market, market level and prescription type into search criteria. It always
 * asks for active records and for only the market's Id and Name plus TotalRxCount. The callback
 * closes the progress dialog and passes the body to handleResponse, which answers a missing data
 * object or list with an error dialog and an ApiError and otherwise delivers the list. A failed
 * call sends an ApiError.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

import exception.ApiDataException;

import app.api.PrescriptionApi;
import report.MarketChamberRxFilter;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

public class MarketChamberRxCountLoader extends BaseRetrofitService {

    /**
     * Derived from the class name, so a listener shared by several services can tell this loader's
     * results apart by tag.
     */
    public static Integer tag = MarketChamberRxCountLoader.class.getName().hashCode();

    /**
     * Held until request runs; while null, the request carries only the active flag and the
     * response fields.
     */
    private MarketChamberRxFilter filter;

    public MarketChamberRxCountLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(MarketChamberRxCountListResponse response) {
        try {
            handleBaseResponse(response);
            MarketChamberRxCountListResponseData reportData = response.getData();
            if (reportData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Only a null list is an error; an empty list reaches the listener as a normal result.
            List<MarketRxCalendarDTO> rxCountList = reportData.getContent();
            if (rxCountList == null) {
                throw new ApiDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(rxCountList, tag));
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the ApiDataException naming apiName and
            // "Data" or "List".
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }
    }

    /**
     * Only stores the filter; nothing is sent until request is called, which reads it then.
     */
    public void setFilter(MarketChamberRxFilter filter) {
        this.filter = filter;
    }

    /**
     * Sends request for market chamber rx count list
     */
    @Override
    public void request() {
        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Each nested part is checked for null separately, so a filter with only dates set sends
        // no market, level or prescription type restriction.
        if (filter != null) {
            // The approve filter is copied as is, while the two dates are converted through
            // DateUtil.toDate.
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtil.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtil.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getPrescriptionType() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }
        // Set after the filter block, so these fields are requested whether or not a filter is
        // present.
        searchCriteria.setResponseFields("Market(Id,Name),TotalRxCount");
        PrescriptionApi api = service.create(PrescriptionApi.class);
        Call<MarketChamberRxCountListResponse> call = api.listMarketChamberRxCount(searchCriteria);

        // Show progress
        startProgressDialog();
        // Called before enqueue so that apiName is set by the time handleResponse may throw.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<MarketChamberRxCountListResponse>(context) {

            @Override
            public void onResponse(Response<MarketChamberRxCountListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed and the listener still answered, with an ApiError carrying
                // this tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }
}
