/*
 * Submits a tour plan approval through TourPlanService.submitApproval and reports the server's
 * confirmation to the listener. approve enqueues the call behind a progress dialog, and
 * handleResponse accepts the reply only when its data exists and reports success. The listener
 * therefore sees either true or an ApiError under requestId.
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.TourPlanService;

import util.DialogUtils;

public class TourPlanApproveSubmitRequest extends BaseRetrofitService {

    public static Integer requestId = TourPlanApproveSubmitRequest.class.getName().hashCode();

    public TourPlanApproveSubmitRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * No flag is carried through the callback here; the delivered value comes from the server's
     * reply alone.
     */
    public void approve(ApprovePlanDTO approvePlanDTO) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TourPlanService service = retrofit.create(TourPlanService.class);
        Call<BaseSuccessResponse> call = service.submitApproval(approvePlanDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On a transport failure the dialog is closed and only the ApiError goes out; no
                // error dialog is shown from here.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseSuccessResponse body) {
        try {
            handleBaseResponse(body);
            BaseSuccessResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // A false success becomes an ApiDataException, so the user sees an error dialog
            // instead of the listener getting a silent false.
            if (!data.getSuccess()) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // getSuccess() is read again here, and having passed the check above it is true.
                retrofitResponseListener.onServiceResponse(new ServiceResponse(data.getSuccess(), requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
