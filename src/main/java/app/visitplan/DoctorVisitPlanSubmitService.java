/*
 * Submits a doctor visit plan to the main API and tells the listener whether the server reported
 * success. submitVisitPlan enqueues the call behind a progress dialog. The callback closes the
 * dialog and routes the body to handleSubmitResponse, or sends an ApiError on a transport failure.
 * Replies carry submitRequestId.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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

public class DoctorVisitPlanSubmitService extends BaseRetrofitService {
    public DoctorVisitPlanSubmitService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Declared after the constructor but initialised with the class, so it is set before any
     * instance exists; the value is the class name's hash.
     */
    public static Integer submitRequestId = DoctorVisitPlanSubmitService.class.getName().hashCode();

    private void handleSubmitResponse(BaseSuccessResponse response) {
        try {
            // A null body ends in the catch, thrown by this base check or by getData.
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            boolean success = data.getSuccess();
            // False is turned into an exception, so the listener only ever receives true as the
            // result.
            if (success == false) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(success, submitRequestId));
            }
        } catch (Exception ex) {
            // Both missing data and a false result show an error dialog and send an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), submitRequestId));
            }
        }
    }

    public void submitVisitPlan(DoctorVisitPlanDTO dto) {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        Call<BaseSuccessResponse> call = apiClient.create(DoctorVisitPlanApi.class).manageDoctorVisitPlan(dto);
        startProgressDialog();
        // Set before enqueue so the handler can use apiName in its exceptions.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The failure path sends an ApiError without an error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), submitRequestId));
                }
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                stopProgressDialog();
                handleSubmitResponse(response.body());
            }
        });
    }
}
