/*
 * Sends a ZaldaDexUpdateRequest to the ChemistApi location update call and reports the id the
 * server returns. update builds the call, shows a progress dialog, passes the call to setApiName
 * and enqueues it. The callback closes the dialog and hands the body to handleAddResponse. Success
 * gives the listener that id, tagged with requestId. A transport failure, a failed base check, a
 * missing data block or a missing id gives an ApiError instead, with a dialog shown first except
 * after a transport failure.
 */
package app.zaldadex;

import android.content.Context;

import app.api.ChemistApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.ZaldaDexUpdateRequest;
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

public class ZaldaDexUpdater extends BaseRetrofitService {
    /**
     * Derived from the class name, so replies from this updater can be told apart from other
     * services sharing a listener.
     */
    public static Integer requestId = ZaldaDexUpdater.class.getName().hashCode();

    public ZaldaDexUpdater(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData body = response.getData();
            // A missing data block is labelled "Data" and a missing id "Details", so the dialog
            // shows which check failed.
            if (body == null) throw new ApiDataException(apiName, "Data");
            Long id = body.getId();
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestId));
        } catch (Exception e) {
            // Any exception reaches this dialog, including one from a null HTTP body, before the
            // listener gets the ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void update(ZaldaDexUpdateRequest request) {
        ChemistApi apiInterface = RetrofitProvider.getRetrofit(context).create(ChemistApi.class);
        // The request is passed through unchanged, and no null check is made here.
        Call<BaseAddResponse> call = apiInterface.updateLocation(request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The progress dialog closes on both paths before the listener is told.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }

}
