/*
 * Fetches a single record by id through api.getDetails and gives the listener the record as a
 * QuavoLorDTO, tagged with requestId. fetchDetails() shows a progress dialog and enqueues the
 * call, and both callbacks stop the dialog. handleDetailsResponse checks the base response, the
 * data and the record in turn, and any failure becomes an error alert plus an ApiError.
 */
package quavolor;

import android.content.Context;

import app.api.QuavoLorApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponseData;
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

public class QuavoLorDetailsService extends BaseRetrofitService {
    /**
     * Hash of the class name, the same for all instances, so a shared listener can route replies
     * from this service.
     */
    public static Integer requestId = QuavoLorDetailsService.class.getName().hashCode();

    public QuavoLorDetailsService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Exceptions from any step, including a null body reaching getData(), are caught below and
     * reported instead of escaping the callback.
     */
    private void handleDetailsResponse(QuavoLorDetailsResponse response) {
        try {
            handleBaseResponse(response);
            QuavoLorDetailsResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            QuavoLorDTO quavoLor = data.getQuavoLor();
            // Data being present but holding no record is reported as missing Details.
            if (quavoLor == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(quavoLor, requestId));
        } catch (Exception ex) {
            DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void fetchDetails(Long id) {
        // A null id returns without a request, a dialog or a listener callback, so the caller gets
        // no reply.
        if (id == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        QuavoLorApi api = retrofit.create(QuavoLorApi.class);
        Call<QuavoLorDetailsResponse> call = api.getDetails(id);
        // The dialog starts before enqueueing, so each callback can stop it before doing anything
        // else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<QuavoLorDetailsResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // No alert is shown on network failure here; only the ApiError is delivered.
                if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<QuavoLorDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }
}
