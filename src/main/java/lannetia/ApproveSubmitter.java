/*
 * Sends an approval or rejection of a prescription to the server and reports the outcome to a
 * listener. approve stores the requested state, builds an ApproveDTO from the id and that state,
 * opens a progress dialog and enqueues the call; the callback closes the dialog and passes the
 * body to handleResponse. When the response data reports success, the listener receives the stored
 * approval state, not a value read from the server. Missing data or a false success flag shows an
 * error dialog and sends an ApiError, and a failed call sends an ApiError with no dialog from this
 * class.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
 * Service to approve prescription
 */
public class ApproveSubmitter extends BaseRetrofitService {

    /**
     * Derived from the class name, so a listener shared by several services can recognise this
     * service's responses by comparing tags.
     */
    public static Integer tag = ApproveSubmitter.class.getName().hashCode();

    /**
     * Written by approve and read in handleResponse once the call returns, so it holds the value
     * from the most recent approve call.
     */
    private Boolean approved;


    /**
     * Service to approve prescription
     *
     * @param context                  app context
     * @param retrofitResponseListener service listener
     */
    public ApproveSubmitter(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // A null success value throws a NullPointerException when unboxed in the next check,
            // which the catch block handles the same way as false.
            Boolean flag = data.getSuccess();
            if (!flag) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // Echoes the state the caller asked for: approve(42L, false) delivers false here
                // once the server reports success.
                retrofitResponseListener.onResponse(new ServiceResponse(approved, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }

    }

    /**
     * Approves prescription
     *
     * @param id       prescription id
     * @param approved approval state
     */
    public void approve(Long id, Boolean approved) {
        // Stored before the request is sent because handleResponse runs later, in the callback,
        // and needs this value.
        this.approved = approved;

        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        ApproveDTO approve = new ApproveDTO();
        approve.setId(id);
        approve.setIsApproved(approved);
        PrescriptionApi api = service.create(PrescriptionApi.class);
        Call<BaseApproveResponse> call = api.approvePrescription(approve);

        // Show progress
        startProgressDialog();
        // Set before enqueue so that apiName is ready when handleResponse names the API in its
        // exceptions.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed on this path too, then the listener gets an ApiError tagged
                // like every other result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }

}
