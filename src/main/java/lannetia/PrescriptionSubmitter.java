/*
 * Posts a single prescription to the server and reports the id it returns. submit sends the
 * caller's PrescriptionDTO as is, opens a progress dialog and enqueues the call; the callback
 * closes the dialog and passes the body to handleResponse. On success the listener receives the
 * Long id. Missing data or a missing id shows an error dialog and sends an ApiError, and a failed
 * call sends an ApiError with no dialog from this class.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import exception.ApiDataException;

import app.api.PrescriptionApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

/**
 * Service to submit prescription
 */
public class PrescriptionSubmitter extends BaseRetrofitService {

    /**
     * Derived from the class name, so a listener shared by several services can tell this
     * submitter's results apart by tag.
     */
    public static Integer tag = PrescriptionSubmitter.class.getName().hashCode();


    /**
     * Service to submit prescription
     *
     * @param context                  app context
     * @param retrofitResponseListener service listener
     */
    public PrescriptionSubmitter(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            // Any exception from the base check, from a null body or from the checks below is
            // caught and turned into the error path.
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // A null id counts as failure even when data is present, so the listener gets a
            // non-null id whenever it gets an id at all.
            Long id = data.getId();
            if (id == null) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(id, tag));
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the ApiDataException naming apiName and
            // "Data" or "Details".
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }

    }

    /**
     * Submits prescription
     *
     * @param prescription  prescription
     */
    public void submit(PrescriptionDTO prescription) {

        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        // The prescription is passed unchanged and unchecked; any validation is left to the
        // server.
        PrescriptionApi api = service.create(PrescriptionApi.class);
        Call<BaseAddResponse> call = api.addPrescription(prescription);

        // Show progress
        startProgressDialog();
        // Called before enqueue so that apiName is already set when handleResponse may throw.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // Closed before handling, so the dialog is gone by the time the listener runs.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Failure still answers the listener, with an ApiError carrying this tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }

}
