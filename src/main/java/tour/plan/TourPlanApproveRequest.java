/*
 * Sends one tour plan approval decision and, once the server confirms it, tells the listener which
 * decision was sent. approve posts the DTO through TourPlanService, and the callback carries the
 * approved flag through to handleResponse. The server's success field only gates delivery; it is
 * not the value the listener receives. Every failing path ends with an ApiError under requestId.
 */
package tour.plan;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.TourPlanService;

import util.DialogUtils;

public class TourPlanApproveRequest extends BaseRetrofitService {

    public static Integer requestId = TourPlanApproveRequest.class.getName().hashCode();

    public TourPlanApproveRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Sends the plan approval; on success the listener receives the given flag.
     */
    public void approve(ApprovePlanDTO approvePlanDTO, Boolean approved) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TourPlanService service = retrofit.create(TourPlanService.class);
        // Only the DTO goes to the server; approved stays on the client and is echoed to the
        // listener on success.
        Call<BaseSuccessResponse> call = service.approveTourPlan(approvePlanDTO);
        startProgressDialog();
        // Set before the reply arrives so the ApiDataException messages name this call.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                stopProgressDialog();
                // Each call's reply reports that call's own flag.
                handleResponse(response.body(), approved);
            }
        });
    }

    private void handleResponse(BaseSuccessResponse body, Boolean approved) {
        try {
            handleBaseResponse(body);
            BaseSuccessResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // A false success is handled like a malformed reply: with approved true and success
            // false, the listener gets an ApiError, not false.
            if (!data.getSuccess()) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // With approved false and success true the listener gets false, which is a
                // confirmed call, not a failure; failures arrive only as ApiError.
                retrofitResponseListener.onServiceResponse(new ServiceResponse(approved, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
