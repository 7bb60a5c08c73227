package task;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorDetailsResponse;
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
 * Asks the doctor API for one doctor and reports the DoctorDTO, or an ApiError, to the listener
 * under TASK_NAME.
 */
public class DoctorLoadTask extends BaseRetrofitService {

    public static final Integer TASK_NAME = DoctorLoadTask.class.getName().hashCode();

    public DoctorLoadTask(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void execute(Long doctorId) {
        DoctorApi doctorApi = RetrofitProvider.getRetrofit(context).create(DoctorApi.class);
        // The id goes to the API exactly as given.
        Call<DoctorDetailsResponse> call = doctorApi.getDoctor(doctorId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorDetailsResponse>(context) {
            @Override
            public void onResponse(Response<DoctorDetailsResponse> response) {
                // The dialog is stopped on both paths before handling, so an error dialog never
                // sits under it.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), TASK_NAME));
                }
            }
        });
    }

    private void handleResponse(DoctorDetailsResponse response) {
        try {
            handleBaseResponse(response);
            // Missing data or a missing doctor raises the "Doctor" ApiDataException, which ends in
            // the error dialog and an ApiError.
            if (response.getData() == null || response.getData().getDoctor() == null) {
                throw new ApiDataException(apiName, "Doctor");
            }
            DoctorDTO doctor = response.getData().getDoctor();
            if (retrofitResponseListener != null) {
                // The listener gets either a DoctorDTO or an ApiError under TASK_NAME, so it must
                // check which.
                retrofitResponseListener.onResponse(new ServiceResponse(doctor, TASK_NAME));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), TASK_NAME));
            }
        }
    }
}
