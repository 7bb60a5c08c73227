/*
 * Fetches the details of one prescription by id and hands the PrescriptionDTO to a listener. load
 * builds the call from the id, opens a progress dialog, records the API name and enqueues it; the
 * callback closes the dialog and passes the body to handleResponse. A missing data object or
 * prescription shows an error dialog and sends an ApiError, a failed call sends an ApiError, and
 * every result carries tag.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponseData;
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
 * Service to load prescription details
 */
public class PrescriptionDetailsLoader extends BaseRetrofitService {

    /**
     * Derived from the class name, so a listener serving several services can match these
     * responses by tag.
     */
    public static Integer tag = PrescriptionDetailsLoader.class.getName().hashCode();


    public PrescriptionDetailsLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(PrescriptionDetailsResponse response) {
        try {
            // A null body or any exception from the base check falls through to the catch block
            // below.
            handleBaseResponse(response);

            PrescriptionDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // Data without a prescription counts as failure and reports "Details" as the missing
            // part.
            PrescriptionDTO prescription = data.getPrescription();
            if (prescription == null) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(prescription, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }
    }

    /**
     * The id goes straight into the API call with no local check, and the result arrives only
     * through the listener, never as a return value.
     */
    public void load(Long id) {

        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        PrescriptionApi api = service.create(PrescriptionApi.class);
        Call<PrescriptionDetailsResponse> call = api.getPrescriptionDetails(id);

        // Show progress
        startProgressDialog();
        // Set before enqueue so that apiName is ready when handleResponse names the API in its
        // exceptions.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<PrescriptionDetailsResponse>(context) {

            @Override
            public void onResponse(Response<PrescriptionDetailsResponse> response) {
                // Closed first, so the dialog is gone before the listener acts on the
                // prescription.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the listener still receives an ApiError with this tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }
}
