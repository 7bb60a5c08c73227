/*
 * Sends an approve-or-reject decision for one monthly claim expense to the microservice API and
 * reports the result to a listener. approve builds the request DTO, shows a progress dialog and
 * enqueues the call. The callback hides the dialog and passes the body to handleApproveResponse.
 * That method validates the body and emits either the decision flag or an ApiError, each tagged
 * with requestId. The approved field carries the caller's decision across the asynchronous gap so
 * it can be echoed back on success.
 */
package allowance;

import android.content.Context;

import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceApproveRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

public class MonthlyAllowanceApprove extends BaseRetrofitService {

    /**
     * Tag attached to every ServiceResponse this class emits, so a listener shared by several
     * services can tell these replies apart. String.hashCode is fixed by the language, so the
     * value is the same on every run.
     */
    public static Integer requestId = MonthlyAllowanceApprove.class.getName().hashCode();

    /**
     * Set on each approve call and read only when the reply arrives, so the handler reports the
     * flag from the most recent approve call on this instance.
     */
    private boolean approved;

    public MonthlyAllowanceApprove(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approve(Long monthlyClaimExpenseId, boolean approved) {
        // A null id returns before any dialog or request, and the listener gets no callback at
        // all.
        if (monthlyClaimExpenseId == null) return;
        this.approved = approved;
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyAllowanceApi monthlyAllowanceApi = apiClient.create(MonthlyAllowanceApi.class);
        // prepare request data
        MonthlyAllowanceApproveRequestDTO dto = new MonthlyAllowanceApproveRequestDTO();
        dto.setApproved(approved);
        dto.setId(monthlyClaimExpenseId);
        // call API
        Call<BaseMicroServiceApproveResponse> call = monthlyAllowanceApi.approve(dto);
        startProgressDialog();
        // Runs before enqueue, so it has finished before either callback can fire and read
        // apiName.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // Transport failures reach the listener as an ApiError with no dialog, unlike
                    // the validation failures handled below.
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                // Retrofit's body() is null for a non-2xx reply; a null that gets past the base
                // check fails on getData() and lands in the catch below.
                handleApproveResponse(response.body());
            }
        });
    }

    private void handleApproveResponse(BaseMicroServiceApproveResponse baseMicroServiceApproveResponse) {
        try {
            handleBaseMicroServiceResponse(baseMicroServiceApproveResponse);
            BaseMicroServiceApproveResponseData data = baseMicroServiceApproveResponse.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            boolean isSuccess = data.isSuccess();
            // A present data block that reports isSuccess false is treated as an error, just like
            // missing data.
            if (!isSuccess) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // On success the listener receives the echoed decision. For example, approve(42L,
                // false) yields false here, so false means "rejected", while a failed request is
                // signalled by an ApiError instead.
                retrofitResponseListener.onResponse(new ServiceResponse(approved, requestId));
            }
        } catch (Exception e) {
            // Any validation or null-pointer failure shows an error dialog with the exception
            // message and then still sends exactly one ApiError to the listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
