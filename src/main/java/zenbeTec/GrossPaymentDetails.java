/*
 * Loads the details of one gross payment by id through ZenbeTecApi.getDetails and delivers the
 * response data to a RetrofitResponseListener. fetchDetails shows a progress dialog while the call
 * runs, and both callbacks close it. processResponse forwards the data tagged with requestCode. On
 * any problem it shows an error dialog and sends an ApiError.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.response.ZenbeTecDetailsResponse;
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

public class GrossPaymentDetails extends BaseRetrofitService {
    /**
     * Hash of the class name that tags each ServiceResponse from this service.
     */
    public static Integer requestCode = GrossPaymentDetails.class.getName().hashCode();

    public GrossPaymentDetails(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The id is handed to getDetails as given, with no null check made here.
     */
    public void fetchDetails(Long id){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        Call<ZenbeTecDetailsResponse> call = client.create(ZenbeTecApi.class).getDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ZenbeTecDetailsResponse>(context) {
            @Override
            public void onResponse(Response<ZenbeTecDetailsResponse> response) {
                stopProgressDialog();
                // A null body makes getData() throw unless the base check rejects it first; both
                // cases lead to the catch below.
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

    private void processResponse(ZenbeTecDetailsResponse response) {
        try{
            handleBaseMicroServiceResponse(response);

            // Only the data object's presence is checked, so its fields reach the listener
            // unexamined and the payload is that object itself.
            if(response.getData()==null){
                throw new ApiDataException(apiName,"Data");
            }

            if(retrofitResponseListener!=null){
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(),requestCode));
            }
        }
        catch(Exception e){
            // Any exception, including one thrown by the listener in the success branch, is shown
            // in a dialog and followed by an ApiError response.
            DialogUtils.showDialog(context, R.string.dialog_title_error,e.getMessage());
            if(retrofitResponseListener!=null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
