/*
 * Sends an approve or disapprove decision for one payment and reports it back. approvePayment
 * stores the decision in the approved field, wraps the id and the flag in an ApproveDisapproveDTO
 * and enqueues the call. handleApproveResponse later reads that field. When the reply's data
 * reports success, the listener receives the same Boolean that was sent rather than anything from
 * the server. Otherwise, and when the call fails, it receives an ApiError tagged with requestId.
 */
package app.payment;

import android.content.Context;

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

import exception.ApiDataException;

import app.api.PaymentApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

public class PaymentApproveRequest extends BaseRetrofitService {

    public static Integer requestId = PaymentApproveRequest.class.getName().hashCode();
    /**
     * Holds the decision from the latest approvePayment call and is echoed to the listener on
     * success. A second call made before the first reply arrives overwrites it, so both replies
     * carry the second value.
     */
    private Boolean approved;

    public PaymentApproveRequest(Context context, RetrofitResponseListener listener) {
        super(context, listener);
    }

    /**
     * Handles the {@link BaseApproveResponse}
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null)
                throw new ApiDataException(apiName, "Data");
            // The server's success flag must be set. A reply that has data but reports no success
            // is shown as an error, not passed on as a disapproval.
            if (!data.getSuccess())
                throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(approved, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * Calls the api to approve or disapprove a payment
     */
    public void approvePayment(Long id, Boolean approve) {
        // Must be set before enqueueing, because the callback reads it when the reply arrives.
        this.approved = approve;
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
        approveDisapprove.setId(id);
        approveDisapprove.setIsApproved(approve);
        Call<BaseApproveResponse> call = apiClient.create(PaymentApi.class).approvePayment(approveDisapprove);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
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
