/*
 * Submits a ChamberDTO through the doctor API and reports the id the server returns. addChamber
 * enqueues the call behind a progress dialog. On a reply, handleAddResponse runs the base response
 * check, requires a data block with a non-null id, and sends that id to the listener. Any failure
 * path sends an ApiError instead, tagged with requestId.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.DoctorApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

public class ChamberAdd extends BaseRetrofitService {

    /**
     * Tag on each ServiceResponse so a listener serving several services can match replies to this
     * one.
     */
    public static Integer requestId = ChamberAdd.class.getName().hashCode();

    public ChamberAdd(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void addChamber(ChamberDTO dto) {
        // Unlike the allowance services, this uses getRetrofit rather than the microservice
        // client, and the response check below is handleBaseResponse.
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        DoctorApi doctorApi = apiClient.create(DoctorApi.class);
        // The DTO is passed as given; no null check is made before the request is enqueued.
        Call<BaseAddResponse> call = doctorApi.updateChamber(dto);
        startProgressDialog();
        // Runs before enqueue so apiName is ready for the ApiDataException messages in the
        // handler.
        setApiName(call);
        call.enqueue(
            new ApiCallback<BaseAddResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    // The progress dialog is closed before the listener hears of the failure.
                    stopProgressDialog();
                    if (retrofitResponseListener != null) {
                        retrofitResponseListener.onResponse(
                            new ServiceResponse(new ApiError(), requestId)
                        );
                    }
                }

                @Override
                public void onResponse(Response<BaseAddResponse> response) {
                    stopProgressDialog();
                    // Retrofit returns a null body for unsuccessful statuses; the handler's catch
                    // covers the resulting null dereference.
                    handleAddResponse(response.body());
                }
            }
        );
    }

    private void handleAddResponse(BaseAddResponse baseAddResponse) {
        try {
            handleBaseResponse(baseAddResponse);
            BaseAddResponseData baseAddResponseData = baseAddResponse.getData();
            if (baseAddResponseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            Long id = baseAddResponseData.getId();
            // A data block without an id still counts as a failure, reported as "Details".
            if (id == null) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The listener receives the server-assigned id as a Long; failures arrive as an
                // ApiError instead, so the payload type tells the two apart.
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestId));
            }
        } catch (Exception ex) {
            // Every check failure shows an error dialog and then sends one ApiError to the
            // listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
