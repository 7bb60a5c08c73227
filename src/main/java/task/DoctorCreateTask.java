package task;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.DoctorApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

/**
 * Sends a new doctor to the doctor API and reports the doctor's id, or an ApiError, to the listener under TASK_NAME.
 */
public class DoctorCreateTask extends BaseRetrofitService {

    /**
     * A subclass overrides key() so that its answers carry its own id, not this one.
     */
    public static final Integer TASK_NAME = DoctorCreateTask.class.getName().hashCode();

    public DoctorCreateTask(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void execute(DoctorDTO doctor) {
        // Going through the overridable call() lets an update reuse this whole flow with a
        // different endpoint.
        Call<BaseAddResponse> call = call(RetrofitProvider.getRetrofit(context).create(DoctorApi.class), doctor);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // key(), not TASK_NAME, so a subclass's failures reach the listener under the
                    // subclass's id.
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
                }
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            // A response without an id counts as a failure, even if its status passed
            // handleBaseResponse.
            if (data == null || data.getId() == null) {
                throw new ApiDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(data.getId(), key()));
            }
        } catch (Exception ex) {
            // The error dialog comes first, then a single ApiError to the listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), key()));
            }
        }
    }

    /** The call that sends the doctor. */
    protected Call<BaseAddResponse> call(DoctorApi doctorApi, DoctorDTO doctor) {
        return doctorApi.addDoctor(doctor);
    }

    /** The id the listener tells this task's answers by. */
    protected Integer key() {
        return TASK_NAME;
    }
}
