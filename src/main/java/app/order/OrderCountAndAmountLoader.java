package app.order;

import android.content.Context;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountRequest;
import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;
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

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.DmsOrderApi;

import util.DateUtil;
import util.DialogUtils;

/**
 * Loads Order Count and Order Amount for the current date
 */
public class OrderCountAndAmountLoader extends BaseRetrofitService {
    /**
     * Listeners tell this loader's results apart by this code, which comes from the class name.
     */
    public static Integer requestCode = OrderCountAndAmountLoader.class.getName().hashCode();

    public OrderCountAndAmountLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param response is response from backend
     * @param type     is the type that was asked for, since the DTO does not carry it back
     */
    private void handleResponse(DmsOrderCountAndAmountResponse response, int type) {
        try {
            handleBaseMicroServiceResponse(response);
            DmsOrderCountAndAmountDTO data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The type is stamped onto the data so that a listener handling both team and self
            // totals can tell them apart. Each call carries its own type, so overlapping calls
            // keep theirs.
            data.setType(type);
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(data, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    /**
     * Loads count and amount for the given type; only types 0 and 1 make a request.
     *
     * @param type is type of count and amount data
     */
    public void fetchByType(int type) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        // This request object gets today's date but is never sent; the calls below pass the
        // formatted date directly.
        DmsOrderCountAndAmountRequest request = new DmsOrderCountAndAmountRequest();
        request.setDate(DateUtil.formatDate(Calendar.getInstance()));
        DmsOrderApi dmsOrderApi = apiClient.create(DmsOrderApi.class);
        Call<DmsOrderCountAndAmountResponse> call = null;
        // Type 0 asks for team totals and 1 for self totals. Any other value leaves call null.
        if (type == 0) {
            call = dmsOrderApi.getTeamCountAndAmount(DateUtil.formatDate(Calendar.getInstance()));
        } else if (type == 1) {
            call = dmsOrderApi.getSelfCountAndAmount(DateUtil.formatDate(Calendar.getInstance()));
        }
        // The progress dialog starts even when call is null. In that case nothing stops it and the
        // listener never gets a result.
        startProgressDialog();
        setApiName(call);
        if (call != null) {
            call.enqueue(new ApiCallback<DmsOrderCountAndAmountResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    stopProgressDialog();
                    if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
                }

                @Override
                public void onResponse(Response<DmsOrderCountAndAmountResponse> response) {
                    stopProgressDialog();
                    handleResponse(response.body(), type);
                }
            });
        }
    }
}
