/*
 * Sends an existing record to api.edit and reports the id from the response data to the listener,
 * tagged with requestId. It reuses the BaseAddResponse shape, so the checks and payload are the
 * same as for adding a record. save() shows a progress dialog and enqueues the call. Both
 * callbacks stop the dialog, and handleSaveResponse checks the base response, the data and the id,
 * sending an ApiError if any of these fails.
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

public class QuavoLorSaveService extends BaseRetrofitService {
    /**
     * Hash of the class name, the same for every instance, so a shared listener can identify
     * replies from this service.
     */
    public static Integer requestId = QuavoLorSaveService.class.getName().hashCode();

    public QuavoLorSaveService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the payload is a Long id. Any exception, including one from a null body, is shown
     * as an error alert with its message and reported as an ApiError.
     */
    private void handleSaveResponse(BaseAddResponse response) {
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

    public void save(QuavoLorDTO quavoLorDTO) {
        // A null DTO returns without a request, a dialog or any listener callback, so the caller
        // gets no reply.
        if (quavoLorDTO == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        QuavoLorApi api = retrofit.create(QuavoLorApi.class);
        // The edit endpoint is used, not add, even though the reply has the same shape as an add
        // reply.
        Call<BaseAddResponse> call = api.edit(quavoLorDTO);
        // The dialog is shown before enqueueing so that whichever callback runs can close it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // On network failure only the ApiError is delivered; no alert is shown here.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleSaveResponse(response.body());
            }
        });
    }
}
