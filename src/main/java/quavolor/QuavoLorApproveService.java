/*
 * Sends an approval decision for one record through api.approve and reports the decision back to
 * the listener, tagged with requestId. approve() builds an ApproveDTO, shows a progress dialog and
 * enqueues the call. Both callbacks stop the dialog. handleApproveResponse then checks the base
 * response, the data and its success flag, and sends the listener either the decision or an
 * ApiError.
 */
package quavolor;

import android.content.Context;

import app.api.QuavoLorApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.ApproveDTO;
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

public class QuavoLorApproveService extends BaseRetrofitService {
    /**
     * Hash of the class name, the same for every instance, so a shared listener can identify
     * replies from this service.
     */
    public static Integer requestId = QuavoLorApproveService.class.getName().hashCode();

    public QuavoLorApproveService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * isApproved is passed in from approve(), so the listener gets back the decision that was sent
     * and not a value read from the server.
     */
    private void handleApproveResponse(BaseApproveResponse response, Boolean isApproved) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // getSuccess returns a Boolean. False reaches the throw below, and null makes the
            // unboxing in the test throw a NullPointerException, so both end in the catch as an
            // alert plus an ApiError.
            Boolean isSuccess = data.getSuccess();
            if (!isSuccess) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(isApproved, requestId));
        } catch (Exception ex) {
            // The alert shows the exception message, such as the ApiDataException text for missing
            // Data or Details.
            DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * id and isApproved are sent exactly as given; isApproved is also captured by the callback for
     * the reply.
     */
    public void approve(Long id, Boolean isApproved) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        QuavoLorApi api = retrofit.create(QuavoLorApi.class);
        ApproveDTO approveDTO = new ApproveDTO();
        approveDTO.setId(id);
        approveDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = api.approve(approveDTO);
        // The dialog is shown before enqueueing; both callback branches close it first.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The failure path reports an ApiError without showing an alert here.
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                // The anonymous callback reads the captured isApproved parameter when the reply
                // arrives.
                handleApproveResponse(response.body(), isApproved);
            }
        });
    }
}
