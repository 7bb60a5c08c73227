/*
 * Posts a ZendeVikRequestFromMobileDto through CompetitorApi and reports the created record's id,
 * or an ApiError, to the listener. add returns at once on a null dto. Otherwise it shows a
 * progress dialog and enqueues the call, and both callbacks close the dialog first.
 * handleAddResponse requires the base response to pass, a data block and a non-null id, and turns
 * any exception into an error dialog plus ApiError under requestCode.
 */
package zendevik;

import android.content.Context;

import com.dalveno.generic.dto.ZendeVikRequestFromMobileDto;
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

import app.menu.RetrofitProvider;

import app.api.CompetitorApi;

import util.DialogUtils;

public class ZendeVikAdd extends BaseRetrofitService {
    public ZendeVikAdd(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that tags add results and errors for a shared listener.
     */
    public static Integer requestCode = ZendeVikAdd.class.getName().hashCode();

    public void add(ZendeVikRequestFromMobileDto dto) {
        // A null dto returns before any dialog or request, and the listener is not called at all,
        // so callers get no response in that case.
        if (dto == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The add goes through CompetitorApi, while ZendeVikDetail and ZendeVikList use
        // ZendeVikApi.
        CompetitorApi competitorApi = retrofit.create(CompetitorApi.class);
        Call<BaseAddResponse> call = competitorApi.addZendeVik(dto);
        startProgressDialog();
        // setApiName is called before enqueue, so apiName is set before the handler can use it in
        // ApiDataException.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the failure reaches the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                // The body is handed over unchecked; if it is null, as Retrofit gives for
                // unsuccessful HTTP responses, the handler's catch reports ApiError.
                handleAddResponse(response.body());
            }
        });
    }

    /**
     * Handles add response
     *
     * @param body response
     */
    private void handleAddResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The created record's id is the only payload; a null id fails with the label Details.
            Long id = data.getId();
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestCode));
        } catch (Exception e) {
            // Any exception shows its message in an error dialog and is then reported to the
            // listener as ApiError.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
