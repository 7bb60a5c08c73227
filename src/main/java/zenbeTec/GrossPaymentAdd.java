/*
 * Submits a gross payment add request through ZenbeTecApi.create and passes the id of the created
 * record to a RetrofitResponseListener. add enqueues the call behind a progress dialog.
 * processResponse checks the body in two steps, first the data object and then its id, before it
 * reports the id with requestCode. Any transport or content failure reaches the listener as an
 * ApiError after the dialog closes.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.GrossPaymentAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

public class GrossPaymentAdd extends BaseRetrofitService {
    /**
     * Class-name hash that tags each ServiceResponse from this service, so a shared listener can
     * recognise it.
     */
    public static Integer requestCode = GrossPaymentAdd.class.getName().hashCode();

    public GrossPaymentAdd(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void add(GrossPaymentAddRequestDto requestDto){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        // A null request returns before any dialog or call is started, so in that case the
        // listener is never called at all.
        if (requestDto == null) {
            return;
        }
        Call<BaseMicroServiceAddResponse> call = client.create(ZenbeTecApi.class).create(requestDto);
        startProgressDialog();
        setApiName(call);
        // Both callbacks stop the progress dialog first, so it never stays open after the call
        // ends.
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        });
    }

    private void processResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);

            BaseMicroServiceAddResponseData responseData = response.getData();
            // The two checks use different labels, "Data" for a missing data object and "Details"
            // for a missing id, which separates the two ways a body can lack the created id.
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new ApiDataException(apiName, "Details");
            }

            if (retrofitResponseListener != null) {
                // On success the payload is the Long id itself, not the response or its data
                // object.
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestCode));
            }
        } catch (Exception e) {
            // Failures from the base check, from either missing-field check, or from a null body
            // all end here. Each one is shown in an error dialog and then sent to the listener as
            // an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
