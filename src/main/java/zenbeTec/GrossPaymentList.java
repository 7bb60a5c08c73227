/*
 * Fetches gross payment entries through ZenbeTecApi.list for the given request and hands the
 * content list of ZenbeTecListDTO to a RetrofitResponseListener. fetchList shows a progress dialog
 * until a callback fires. processResponse unwraps the data and then its content. Anything missing
 * or failing becomes an error dialog plus an ApiError for the listener, tagged with requestCode.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListRequestDTO;
import com.dalveno.generic.response.ZenbeTecListResponse;
import com.dalveno.generic.response.ZenbeTecListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import app.menu.RetrofitProvider;

import app.api.ZenbeTecApi;

import exception.ApiDataException;

import util.DialogUtils;

public class GrossPaymentList extends BaseRetrofitService {
    /**
     * Class-name hash that tags this service's responses for a shared listener.
     */
    public static Integer requestCode = GrossPaymentList.class.getName().hashCode();

    public GrossPaymentList(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void fetchList(ZenbeTecListRequestDTO requestDTO){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = client.create(ZenbeTecApi.class);
        Call<ZenbeTecListResponse> call = api.list(requestDTO);
        // The dialog opens before enqueue and is closed first thing in each callback, so it spans
        // exactly the time the request is in flight.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ZenbeTecListResponse>(context) {
            @Override
            public void onResponse(Response<ZenbeTecListResponse> response) {
                stopProgressDialog();
                // A null body makes getData() throw unless the base check throws first, and the
                // catch reports it as an ApiError.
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

    private void processResponse(ZenbeTecListResponse response) {
        try{
            handleBaseMicroServiceResponse(response);

            // Unwrapping takes two steps, data and then content, and each step has its own
            // ApiDataException label, "Data" or "Details", that shows which level was missing.
            ZenbeTecListResponseData responseData = response.getData();
            if(responseData==null){
                throw new ApiDataException(apiName,"Data");
            }
            List<ZenbeTecListDTO> details = responseData.getContent();
            // Only null is rejected here. An empty list passes and reaches the listener as a
            // normal result with zero entries.
            if(details==null){
                throw new ApiDataException(apiName,"Details");
            }
            if(retrofitResponseListener!=null){
                // The payload is the List itself, not the wrapping response, so a listener that
                // wants paging fields gets none of them.
                retrofitResponseListener.onResponse(new ServiceResponse(details,requestCode));
            }
        }
        catch(Exception e){
            // An exception thrown by the listener in the success branch is also caught here, so
            // that listener then receives a second response, an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error,e.getMessage());
            if(retrofitResponseListener!=null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
