/*
 * Fetches the active market-product sales targets, optionally narrowed to one month and year, and
 * delivers them to the listener as a list. A caller may first set a date with setDate and then
 * calls request(), which builds the search criteria, opens a progress dialog and enqueues the list
 * call. handleResponse checks the base response, the data block and its content list. It delivers
 * the list, or on any exception shows an error dialog and sends an ApiError, and a network failure
 * also yields an ApiError.
 */
package app.target;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.MarketProductSalesTargetApi;

import util.DialogUtils;

/**
 * Loads the active market product sales targets, optionally for the month of a given date
 */
public class MarketProductSalesTargetLoader extends BaseRetrofitService {
    public static Integer requestCode = MarketProductSalesTargetLoader.class.getName().hashCode();
    /**
     * The date is kept across calls: once set, every later request() filters by its month and year
     * until setDate(null) is called.
     */
    private Calendar date;

    public MarketProductSalesTargetLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param response is response from backend
     */
    private void handleResponse(MarketProductSalesTargetListResponse response) {
        try {
            // This class uses handleBaseResponse and the plain Retrofit client, where the order
            // loaders use the microservice variants.
            handleBaseResponse(response);
            MarketProductSalesTargetListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<MarketProductSalesTargetDTO> salesTargetList = data.getContent();
            // An empty content list passes this check and reaches the listener, and only a null
            // list counts as missing.
            if (salesTargetList == null) throw new ApiDataException(apiName, "Details");
            if (this.retrofitResponseListener != null)
                this.retrofitResponseListener.onResponse(new ServiceResponse(salesTargetList, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * make request
     */
    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        if (date != null) {
            // Calendar.MONTH is zero-based, so a date in March gives 2 + 1 = 3. Without a date,
            // neither month nor year is set.
            criteria.setMonth(date.get(Calendar.MONTH) + 1);
            criteria.setYear(date.get(Calendar.YEAR));
        }
        // Names the fields asked for, including Id and Name of the nested Market and Product.
        criteria.setResponseFields("Id,Market(Id,Name),Product(Id,Name),TargetAmount,AchievedAmount,TargetQuantity,AchievedQuantity");
        Call<MarketProductSalesTargetListResponse> call = apiClient.create(MarketProductSalesTargetApi.class).list(criteria);
        // The progress dialog opens only after the call is built, and both callbacks close it
        // before replying.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MarketProductSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<MarketProductSalesTargetListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
