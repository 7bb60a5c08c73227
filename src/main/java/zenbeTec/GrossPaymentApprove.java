/*
 * Sends an approval request through ZenbeTecApi.approve and tells a RetrofitResponseListener
 * whether the server's data marks the approval successful. approve enqueues the call behind a
 * progress dialog. processResponse checks the body and forwards only the success flag, tagged with
 * requestCode. Transport failures and rejected bodies both reach the listener as an ApiError.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import app.api.ZenbeTecApi;

import exception.ApiDataException;

import util.DialogUtils;

public class GrossPaymentApprove extends BaseRetrofitService {
    /**
     * Class-name hash that lets a shared listener recognise responses from this service.
     */
    public static Integer requestCode = GrossPaymentApprove.class.getName().hashCode();

    public GrossPaymentApprove(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Unlike the add service, this method makes no null check on requestDTO and passes it straight
     * to approve.
     */
    public void approve(ZenbeTecApproveRequestDTO requestDTO){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        Call<BaseMicroServiceApproveResponse> call = client.create(ZenbeTecApi.class).approve(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                // An empty body arrives as null; getData() then throws unless the base check
                // throws first, and the catch turns that into an ApiError.
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener!=null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        });
    }

    private void processResponse(BaseMicroServiceApproveResponse response) {
        try{
            handleBaseMicroServiceResponse(response);

            if(response.getData()==null){
                throw new ApiDataException(apiName,"Data");
            }

            if(retrofitResponseListener!=null){
                // The listener receives isSuccess() from the data rather than the data object, so
                // an unsuccessful approval still arrives as a normal response, not as an ApiError.
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData().isSuccess(),requestCode));
            }
        }
        catch(Exception e){
            // The user sees the message here, and the listener is still told through an ApiError,
            // so both sides learn of the failure.
            DialogUtils.showDialog(context, R.string.dialog_title_error,e.getMessage());
            if(retrofitResponseListener!=null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
