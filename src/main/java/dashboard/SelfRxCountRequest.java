package dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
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
 * Loads today's count of the user's own prescriptions (Rx) and prescribers for the home dashboard.
 */
public class SelfRxCountRequest extends BaseRetrofitService {

    /**
     * Tags this request's answers for a shared listener. The team subclass declares its own id.
     */
    public static Integer requestId = SelfRxCountRequest.class.getName().hashCode();

    public SelfRxCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        // call() and key() are the override points. Everything else, from the progress dialog to
        // the reply checks, is shared with the team subclass.
        Call<MobileDashboardRxAndPrescriberCountResponse> call = call();
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MobileDashboardRxAndPrescriberCountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // No dialog is shown on a network failure. The listener is told only with an
                // ApiError.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
            }

            @Override
            public void onResponse(Response<MobileDashboardRxAndPrescriberCountResponse> response) {
                stopProgressDialog();
                // An error reply gives a null body, and any exception that follows is caught in
                // handleResponse.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(MobileDashboardRxAndPrescriberCountResponse response) {
        try {
            handleBaseResponse(response);
            MobileDashboardRxAndPrescriberCountDTO data = response.getData();
            // A reply without data is treated as an error: the listener gets an ApiError, not a
            // null result.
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
    protected Call<MobileDashboardRxAndPrescriberCountResponse> call() {
        // The date sent is the device's day at the moment request() is called.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getSelfRxAndPrescriberCount(DateUtil.formatDate(Calendar.getInstance()));
    }

    /** The id the listener tells this request's answers by. */
    protected Integer key() {
        return requestId;
    }
}
