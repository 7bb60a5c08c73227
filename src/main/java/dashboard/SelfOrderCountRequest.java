package dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import retrofit2.Call;
import retrofit2.Response;

import app.api.MobileDashboardApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DateUtil;
import util.DialogUtils;

/**
 * Loads today's count of the user's own orders and their amount for the home dashboard.
 */
public class SelfOrderCountRequest extends BaseRetrofitService {

    /**
     * Tags this request's answers for a shared listener. The team subclass hides it with its own
     * id.
     */
    public static Integer requestId = SelfOrderCountRequest.class.getName().hashCode();

    public SelfOrderCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        // Subclasses change only call() and key(). The progress dialog, failure handling and reply
        // checks are shared.
        Call<MobileDashboardOrderCountAndAmountResponse> call = call();
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MobileDashboardOrderCountAndAmountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A network failure shows no dialog. The listener receives only an ApiError.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
            }

            @Override
            public void onResponse(Response<MobileDashboardOrderCountAndAmountResponse> response) {
                stopProgressDialog();
                // An error reply has a null body. Whatever exception follows is caught in
                // handleResponse.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(MobileDashboardOrderCountAndAmountResponse response) {
        try {
            handleBaseResponse(response);
            MobileDashboardOrderCountAndAmountDTO data = response.getData();
            // A reply without data is an error: the listener gets an ApiError after the dialog,
            // never a null result.
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data, key()));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
        }
    }

    /** The count this request asks for. */
    protected Call<MobileDashboardOrderCountAndAmountResponse> call() {
        // The date sent is the device's current day when request() runs.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getSelfOrderCountAndAmount(DateUtil.formatDate(Calendar.getInstance()));
    }

    /** The id the listener tells this request's answers by. */
    protected Integer key() {
        return requestId;
    }
}
