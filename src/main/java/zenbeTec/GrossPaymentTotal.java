/*
 * Requests a gross payment total through ZenbeTecApi.listTotal with the given request DTO and
 * passes the response data to a RetrofitResponseListener. fetchTotal runs the call behind a
 * progress dialog that both callbacks close. processResponse forwards the data with requestCode.
 * Any transport failure, missing data or other exception reaches the listener as an ApiError after
 * an error dialog.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalRequestDTO;
import com.dalveno.generic.response.ZenbeTecTotalResponse;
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

public class GrossPaymentTotal extends BaseRetrofitService {
    /**
     * Class-name hash that tags each response from this service.
     */
    public static Integer requestCode = GrossPaymentTotal.class.getName().hashCode();

    public GrossPaymentTotal(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void fetchTotal(ZenbeTecTotalRequestDTO requestDTO){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        // The request DTO is forwarded to listTotal without a null check.
        Call<ZenbeTecTotalResponse> call = client.create(ZenbeTecApi.class).listTotal(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ZenbeTecTotalResponse>(context) {
            @Override
            public void onResponse(Response<ZenbeTecTotalResponse> response) {
                stopProgressDialog();
                // A null body makes getData() throw unless the base check throws first; the catch
                // turns either case into an ApiError.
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

    private void processResponse(ZenbeTecTotalResponse response) {
        try{
            handleBaseMicroServiceResponse(response);

            // Only the data object's presence is checked; its fields go to the listener
            // unexamined.
            if(response.getData()==null){
                throw new ApiDataException(apiName,"Data");
            }

            if(retrofitResponseListener!=null){
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(),requestCode));
            }
        }
        catch(Exception e){
            // The dialog shows the exception message. A listener exception from the success branch
            // also ends up here, and it causes a second, ApiError, response.
            DialogUtils.showDialog(context, R.string.dialog_title_error,e.getMessage());
            if(retrofitResponseListener!=null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
