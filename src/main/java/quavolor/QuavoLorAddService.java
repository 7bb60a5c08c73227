/*
 * Posts a new record through api.add and reports the id from the response data to the listener,
 * tagged with requestId. add() enqueues the call with a progress dialog that both callbacks stop.
 * handleAddResponse then checks the base response, its data and the id in that order, and sends an
 * ApiError if any check fails.
 */
package quavolor;

import android.content.Context;

import app.api.QuavoLorApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class QuavoLorAddService extends BaseRetrofitService {
    /**
     * Derived from the class name's hash, so it is the same for every instance and lets a shared
     * listener tell this service's replies apart.
     */
    public static Integer requestId = QuavoLorAddService.class.getName().hashCode();

    public QuavoLorAddService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener's payload is a Long id. Any exception, including one from a null
     * body, is shown as an error alert with its message and then reported as an ApiError.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            Long id = data.getId();
            // Data being present but holding no id is reported as missing Details.
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestId));
        } catch (Exception ex) {
            DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void add(QuavoLorDTO quavoLorDTO) {
        // A null DTO makes the method return without a request, a dialog or any listener callback,
        // so the caller hears nothing back.
        if (quavoLorDTO == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        QuavoLorApi api = retrofit.create(QuavoLorApi.class);
        Call<BaseAddResponse> call = api.add(quavoLorDTO);
        // The dialog is started before enqueueing so that either callback can close it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // No alert is shown on this path; the listener only receives an ApiError.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }
}
