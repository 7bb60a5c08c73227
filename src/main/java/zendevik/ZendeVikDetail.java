/*
 * load fetches the record through ZendeVikApi.getById on the general Retrofit instance and shows a
 * progress dialog while the call is in flight; both callbacks close the dialog first.
 * handleDetailsResponse checks the base response, the data block and the DTO inside it, in that
 * order. Any exception becomes an error dialog plus an ApiError.
 */
package zendevik;

import android.content.Context;

import com.dalveno.generic.dto.ZendeVikDTO;
import com.dalveno.generic.response.ZendeVikDetailsResponse;
import com.dalveno.generic.response.ZendeVikDetailsResponseData;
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

import app.menu.RetrofitProvider;

import app.api.ZendeVikApi;

import util.DialogUtils;

/**
 * Loads one competitor product by id and hands its ZendeVikDTO, or an ApiError, to the
 * listener under requestCode.
 */
public class ZendeVikDetail extends BaseRetrofitService {
    /**
     * Static key, derived from the class name, that a shared listener uses to recognise these
     * results.
     */
    public static Integer requestCode = ZendeVikDetail.class.getName().hashCode();

    public ZendeVikDetail(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void load(Long id) {
        // A null id returns at once, with no dialog, no request and no listener call.
        if (id == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZendeVikApi zendeVikApi = retrofit.create(ZendeVikApi.class);
        Call<ZendeVikDetailsResponse> call = zendeVikApi.getById(id);
        startProgressDialog();
        // setApiName is called before enqueue, so apiName is ready for the handler's
        // ApiDataException messages.
        setApiName(call);
        call.enqueue(new ApiCallback<ZendeVikDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the listener is told about the failure.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<ZendeVikDetailsResponse> response) {
                stopProgressDialog();
                // A null body from an unsuccessful HTTP response makes the handler throw, and its
                // catch reports ApiError.
                handleDetailsResponse(response.body());
            }
        });
    }


    /**
     * Handles details response
     *
     * @param body response
     */
    private void handleDetailsResponse(ZendeVikDetailsResponse body) {
        try {
            handleBaseResponse(body);
            ZendeVikDetailsResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The record sits under getDto; if it is absent, the handler throws with the label
            // Details rather than delivering null.
            ZendeVikDTO details = data.getDto();
            if (details == null)
                throw new ApiDataException(apiName, "Details");
            // Only the ZendeVikDTO is delivered to the listener.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(details, requestCode));
        } catch (Exception e) {
            // Every exception in the try block is shown in an error dialog and then sent to the
            // listener as ApiError.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
