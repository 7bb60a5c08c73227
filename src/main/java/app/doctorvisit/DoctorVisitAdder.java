/*
 * Sends a new doctor visit to the server and reports the outcome to the listener given at
 * construction. save builds the add call from the DTO, shows a progress dialog, hands the call to
 * setApiName and enqueues it. The callback closes the dialog and passes the body to
 * handleAddResponse. Each request ends in one listener call tagged with requestId. On success it
 * carries the id the server assigned; otherwise it carries a fresh ApiError, and when the reply
 * arrived but failed a check, the message is also shown in a dialog.
 */
package app.doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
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

public class DoctorVisitAdder extends BaseRetrofitService {

    /**
     * Built from the class name, so a listener shared by several services can tell this service's
     * replies apart by comparing the request id in each ServiceResponse.
     */
    public static Integer requestId = DoctorVisitAdder.class.getName().hashCode();

    public DoctorVisitAdder(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData body = response.getData();
            // The two checks use different labels: "Data" for a missing data block and "Details"
            // for a missing id, so the dialog shows which one failed.
            if (body == null) throw new ApiDataException(apiName, "Data");
            Long id = body.getId();
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestId));
        } catch (Exception e) {
            // Any exception lands here, including the one raised when the HTTP body itself was
            // null. The user sees the message even if the listener ignores the ApiError that
            // follows.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void save(DoctorVisitDTO doctorVisit) {
        DoctorVisitApi apiInterface = RetrofitProvider.getRetrofit(context).create(DoctorVisitApi.class);
        Call<BaseAddResponse> call = apiInterface.addDoctorVisit(doctorVisit);
        startProgressDialog();
        // Called before enqueue, so whatever it records from the call is in place before any reply
        // is handled.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The progress dialog is closed before the listener runs. No error dialog is shown
                // on a transport failure, only the ApiError.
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
