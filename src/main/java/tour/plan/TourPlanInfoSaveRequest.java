/*
 * Saves a tour plan info record on the server and reports whether the save went through.
 * saveTourPlanInfo builds the call, shows a progress dialog and enqueues it; the callback stops
 * the dialog and hands the body to handleResponse. The listener receives true on a confirmed save,
 * and an ApiError on transport failure, missing data or a false success flag.
 */
package tour.plan;

import android.content.Context;

import com.dalveno.generic.dto.TourPlanInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.TourPlanService;

import util.DialogUtils;

public class TourPlanInfoSaveRequest extends BaseRetrofitService {

    public static Integer requestId = TourPlanInfoSaveRequest.class.getName().hashCode();

    public TourPlanInfoSaveRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Saves the tour plan info; a null argument is sent as an empty info.
     */
    public void saveTourPlanInfo(TourPlanInfoDTO info) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TourPlanService service = retrofit.create(TourPlanService.class);
        if (info == null) {
            info = new TourPlanInfoDTO();
        }
        // The call is built after the null check, so it always carries a DTO object.
        Call<BaseSuccessResponse> call = service.saveTourPlanInfo(info);
        startProgressDialog();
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
                // Stopping the dialog before parsing keeps it from staying up behind the error
                // dialog that handleResponse may show.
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
            // Read once into a local so the check and the delivered value come from the same
            // reading; when delivered it is true.
            boolean success = data.getSuccess();
            if (!success) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(success, requestId));
            }
        } catch (Exception e) {
            // Every failure inside this method leads to the same two steps in this order: the
            // error dialog with the exception's message, then the ApiError to the listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
