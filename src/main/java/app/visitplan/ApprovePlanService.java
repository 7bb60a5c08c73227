/*
 * Sends an approval decision for a doctor visit plan and, on success, echoes the caller's approved
 * flag back to the listener. approvePlan stores the flag in a field, then posts the DTO behind a
 * progress dialog. handleApproveResponse checks the reply and reads that field when the reply
 * arrives. Replies carry approveRequestId.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.DoctorVisitPlanApi;

import util.DialogUtils;

public class ApprovePlanService extends BaseRetrofitService {

    public static Integer approveRequestId = ApprovePlanService.class.getName().hashCode();
    /**
     * Shared between approvePlan and the response handler; a second approvePlan before the first
     * reply returns overwrites it, so the first reply then reports the later flag.
     */
    private Boolean approved;

    public ApprovePlanService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // A false success is treated as an error, so the listener only gets the flag when
            // success is true.
            boolean success = data.getSuccess();
            if (success == false) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // The flag sent back is the one passed to approvePlan, not a value taken from the
                // reply.
                retrofitResponseListener.onResponse(new ServiceResponse(this.approved, approveRequestId));
            }
        } catch (Exception ex) {
            // Failures show an error dialog with the exception message and give the listener an
            // ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), approveRequestId));
            }
        }
    }

    public void approvePlan(ApprovePlanDTO dto, Boolean approved) {
        this.approved = approved;
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        Call<BaseApproveResponse> call =
                apiClient
                        .create(DoctorVisitPlanApi.class)
                        .approveDoctorVisitPlan(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Transport failures reply with an ApiError and no dialog.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), approveRequestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseApproveResponse> response) {
                        stopProgressDialog();
                        handleApproveResponse(response.body());
                    }
                });
    }
}
