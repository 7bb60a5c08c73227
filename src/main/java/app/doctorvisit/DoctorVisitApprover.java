/*
 * Asks the server to approve or disapprove one doctor visit by id and tells the listener the
 * result. approve stores the requested flag, puts the id and flag into an ApproveDisapproveDTO,
 * shows a progress dialog and enqueues the call. The callback closes the dialog and passes the
 * body to handleApproveResponse. On success the listener receives the stored flag, not a value
 * read from the reply, tagged with requestId. A transport failure, a failed base check, a missing
 * data block or a false success flag gives an ApiError instead. Apart from a transport failure,
 * each of these errors is also shown in a dialog.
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

public class DoctorVisitApprover extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitApprover.class.getName().hashCode();

    /**
     * Held between approve and the reply, because the reply only says whether it worked. The
     * listener gets whatever this holds when the reply is handled. A second approve on the same
     * instance before the first reply arrives replaces the value.
     */
    private Boolean approved;

    public DoctorVisitApprover(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            // A reply that has data but reports no success is treated like missing data, apart
            // from the "Details" label.
            if (!body.getSuccess()) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(approved, requestId));
        } catch (Exception e) {
            // Exceptions from handleBaseResponse, from either check, or from a null HTTP body all
            // end here.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void approve(Long id, Boolean isApproved) {
        // Stored before the call is built and enqueued, so it is set by the time any callback
        // runs.
        this.approved = isApproved;
        Retrofit client = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi apiInterface = client.create(DoctorVisitApi.class);
        ApproveDisapproveDTO criteria = new ApproveDisapproveDTO();
        criteria.setId(id);
        criteria.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = apiInterface.approveDoctorVisit(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failure skips the error dialog and goes straight to the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }
        });
    }

}
