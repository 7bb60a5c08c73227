/*
 * Fetches active market-product targets for a three-month span of the current year and passes the
 * list to the listener. The caller sets a quarter value with setQuarter and then calls request().
 * request() maps that value through FiscalQuarter to a starting month and sends a from/to month
 * range together with the year. The reply goes through handleResponse, which checks the base
 * response, the data block and its content list. Any exception there shows an error dialog and
 * sends an ApiError, and a network failure sends one too.
 */
package app.target;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponseData;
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

import app.lookup.FiscalQuarter;

import util.DialogUtils;

public class MarketProductTargetQuarterLoader extends BaseRetrofitService {
    public static Integer requestCode = MarketProductTargetQuarterLoader.class.getName().hashCode();
    /**
     * Holds the value that is looked up in FiscalQuarter. It stays set between calls, and null
     * means no quarter.
     */
    private Integer quarter;

    public MarketProductTargetQuarterLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(MarketProductSalesTargetListOfQuarterResponse response) {
        try {
            handleBaseResponse(response);
            MarketProductSalesTargetListOfQuarterResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<MarketProductTargetInQuarterDTO> list = data.getContent();
            // An empty list is delivered as it is, and only a null list is treated as missing.
            if (list == null) throw new ApiDataException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(list, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO search = new SearchCriteriaDTO();
        search.setActive(Boolean.TRUE);
        Calendar calendar = Calendar.getInstance();
        // The year always comes from the current date, never from the chosen quarter.
        int year = calendar.get(Calendar.YEAR);
        FiscalQuarter fiscalQuarter;
        // Both bounds stay 0 when quarter is null or findByValue returns null, and these zeros are
        // sent as they are.
        int fromMonth = 0;
        int toMonth = 0;
        // The assignment inside the condition runs the lookup only when quarter is non-null.
        if (quarter != null && ((fiscalQuarter = FiscalQuarter.findByValue(quarter)) != null)) {
            fromMonth = fiscalQuarter.getMonth();
            // The span covers three months inclusive: if getMonth() returns 4, the range sent is 4
            // to 6.
            toMonth = fromMonth +2;
        }
        search.setFromMonth(fromMonth);
        search.setToMonth(toMonth);
        search.setYear(year);
        Call<MarketProductSalesTargetListOfQuarterResponse> call = apiClient.create(MarketProductSalesTargetApi.class).listOfQuarter(search);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MarketProductSalesTargetListOfQuarterResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<MarketProductSalesTargetListOfQuarterResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
