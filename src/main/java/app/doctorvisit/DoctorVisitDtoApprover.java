/*
 * Sends a caller-built ApproveDisapproveDTO to the bulk approval endpoint and reports whether it
 * worked. The caller fills the request. isApproved is not written into it here; it is only kept to
 * echo back to the listener on success. The callback closes the progress dialog and runs
 * handleApproveResponse, which treats a missing data block or a false success flag as an error.
 * The listener receives the stored flag or an ApiError, tagged with requestId.
 */
package app.doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorVisitDtoApprover extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitDtoApprover.class.getName().hashCode();

    /**
     * Echoed to the listener on success. Its value is whatever it holds when the reply is handled,
     * so overlapping calls on one instance share it.
     */
    private Boolean approved;

    public DoctorVisitDtoApprover(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            // Data present but success false is reported with the "Details" label, the same path
            // as a missing data block.
            if (!body.getSuccess()) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(approved, requestId));
        } catch (Exception e) {
            // Exceptions from handleBaseResponse, from either check, or from a null HTTP body all
            // reach this dialog.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void approve(ApproveDisapproveDTO request, Boolean isApproved) {
        // A null request returns at once: no dialog, no call and no listener callback. A caller
        // waiting on the listener hears nothing.
        if (request == null) return;
        // Set only after the null check, so an early return leaves the previous flag in place.
        this.approved = isApproved;
        Retrofit client = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi apiInterface = client.create(DoctorVisitApi.class);
        Call<BaseApproveResponse> call = apiInterface.bulkApproveDoctorVisits(request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No error dialog on transport failure, only the ApiError to the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(final Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }
        });
    }

}
