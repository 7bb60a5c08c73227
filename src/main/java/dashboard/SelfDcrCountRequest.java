package dashboard;

import android.content.Context;

import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.response.DcrCountResponse;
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
 * Loads today's count of the user's own doctor visits (DCR) and visited doctors for the home dashboard.
 */
public class SelfDcrCountRequest extends BaseRetrofitService {

    /**
     * Tags this request's answers for a shared listener. Subclasses hide it with their own.
     */
    public static Integer requestId = SelfDcrCountRequest.class.getName().hashCode();

    public SelfDcrCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        // call() and key() are the only parts subclasses change. The progress, error and reply
        // handling stay shared.
        Call<DcrCountResponse> call = call();
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DcrCountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A network failure shows no dialog. The listener gets only an ApiError.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
            }

            @Override
            public void onResponse(Response<DcrCountResponse> response) {
                stopProgressDialog();
                // The body is null on an error reply, and any exception that follows ends in the
                // catch of handleResponse.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DcrCountResponse response) {
        try {
            handleBaseResponse(response);
            DcrCountDTO data = response.getData();
            // A reply without data counts as an error, even when the base response checks pass.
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
    protected Call<DcrCountResponse> call() {
        // "Today" is the device's date at the moment request() runs.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getSelfDcrCount(DateUtil.formatDate(Calendar.getInstance()));
    }

    /** The id the listener tells this request's answers by. */
    protected Integer key() {
        return requestId;
    }
}
