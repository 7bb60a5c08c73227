package task;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;

import app.api.DoctorApi;
import retrofit2.Call;

/**
 * Sends a changed doctor to the doctor API and reports the doctor's id, or an ApiError, to the listener under TASK_NAME.
 */
public class DoctorUpdateTask extends DoctorCreateTask {

    /**
     * Hides DoctorCreateTask.TASK_NAME. The key() override below makes answers carry this id.
     */
    public static final Integer TASK_NAME = DoctorUpdateTask.class.getName().hashCode();

    public DoctorUpdateTask(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    protected Call<BaseAddResponse> call(DoctorApi doctorApi, DoctorDTO doctor) {
        // Only the endpoint differs; the response handling is inherited unchanged.
        return doctorApi.editDoctor(doctor);
    }

    @Override
    protected Integer key() {
        return TASK_NAME;
    }
}
