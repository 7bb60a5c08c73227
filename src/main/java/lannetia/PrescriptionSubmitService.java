/*
 * Sends a new prescription to PrescriptionApi.addPrescription and reports the id of the created
 * record to a RetrofitResponseListener. save() enqueues the call behind the progress dialog. The
 * callback closes the dialog and hands the body to handleSubmitResponse, which checks that data
 * and an id exist. The listener then receives either that id or an ApiError, both tagged with
 * requestCode.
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import app.api.PrescriptionApi;

import util.DialogUtils;
import exception.ApiDataException;

public class PrescriptionSubmitService extends BaseRetrofitService {
    // RequestCode
    public static Integer requestCode = PrescriptionSubmitService.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context
     * @param retrofitResponseListener
     */
    public PrescriptionSubmitService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle API response
     *
     * @param response
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            // Runs in the try so that its exceptions, and a null body failing on getData(), reach
            // the listener as an ApiError.
            handleBaseResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // The listener gets this Long rather than the data object, so its handler must read
            // the result as a Long id. A response without an id is rejected under the label
            // "Details".
            Long id = responseData.getId();
            if (id == null) {
                throw new ApiDataException(apiName, "Details");
            }
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(id, requestCode);
                retrofitResponseListener.onServiceResponse(serviceResponse);
            }
        } catch (Exception ex) {
            // Checking errors show a dialog here. onFailure only notifies the listener.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                retrofitResponseListener.onServiceResponse(errResponse);
            }
        }
    }

    /**
     * Submit prescription
     *
     * @param sourceDTO
     */
    public void save(PrescriptionDTO sourceDTO) {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty PrescriptionDTO, so the call is still made
        // instead of failing here.
        PrescriptionDTO requestDTO = sourceDTO != null ? sourceDTO : new PrescriptionDTO();
        Call<BaseAddResponse> call = apiClient.create(PrescriptionApi.class).addPrescription(requestDTO);
        // show progress dialog
        startProgressDialog();
        // set API name
        setApiName(call);
        // asynchronous request
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before notifying the listener of the failure.
                stopProgressDialog();
                // notify event listener
                if (retrofitResponseListener != null) {
                    ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                    retrofitResponseListener.onServiceResponse(errResponse);
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // A non-success reply's null body is turned into an ApiError by
                // handleSubmitResponse.
                stopProgressDialog();
                // handle response
                handleSubmitResponse(response.body());
            }
        });
    }
}
