/*
 * Approves or rejects a mileage claim by id and reports the decision to a listener.
 * approveMileageClaim stores the decision and wraps it with the id in an ApproveDisapproveDTO. It
 * then queues the approve call behind a progress dialog, which both callbacks dismiss.
 * handleApproveResponse checks the reply; when the server reports success it passes the stored
 * decision back, tagged with requestCode, and on any failure it shows an error dialog and sends an
 * ApiError.
 */
package app.mileage;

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

import app.menu.RetrofitProvider;

import app.api.MileageClaimApi;

import util.DialogUtils;

public class MileageClaimApproveService extends BaseRetrofitService {

  public static Integer requestCode = MileageClaimApproveService.class.getName().hashCode();
  /**
   * Holds the decision from the latest approveMileageClaim call. The response handler echoes this
   * value rather than anything read from the reply, so each new call overwrites it.
   */
  private Boolean isApproved;

  public MileageClaimApproveService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      BaseApproveResponseData responseData = response.getData();
      if (responseData == null) throw new ApiDataException(apiName, "Data");
      // A reply that has data but a false success flag counts as a failure: it throws with the
      // "Details" label, and the listener receives an ApiError instead of the decision.
      if (!responseData.getSuccess()) throw new ApiDataException(apiName, "Details");
      // On success the listener gets the Boolean decision, not the claim id; for example,
      // approveMileageClaim(id, true) yields true.
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(isApproved, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
    }
  }

  public void approveMileageClaim(Long id, Boolean isApproved) {
    // Stored before the request starts so the asynchronous handler can report it once the reply
    // arrives.
    this.isApproved = isApproved;
    Retrofit apiClient = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(id);
    dto.setIsApproved(isApproved);
    MileageClaimApi api = apiClient.create(MileageClaimApi.class);
    Call<BaseApproveResponse> call = api.approve(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
      }

      @Override
      public void onResponse(Response<BaseApproveResponse> response) {
        stopProgressDialog();
        handleApproveResponse(response.body());
      }
    });
  }
}
