/*
 * Approves or rejects one order on the server and reports the result to a
 * RetrofitResponseListener. approveOrder stores the requested decision, wraps the id and decision
 * in an ApproveDisapproveDTO and enqueues the call behind a progress dialog. On reply,
 * processResponse checks the success flag and hands the stored decision back to the listener. On a
 * network failure or a rejected reply, the listener instead gets an ApiError under the same
 * requestCode.
 */
package app.order2;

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

import app.api.OrderApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;

import exception.ApiDataException;

public class OrderApproveRequest extends BaseRetrofitService {

  /**
   * Hash of the fully qualified class name; it is the same for every instance and lets a shared
   * listener recognise approval results.
   */
  public static Integer requestCode = OrderApproveRequest.class.getName().hashCode();
  /**
   * Holds the decision from the latest approveOrder call. processResponse reads it only when the
   * reply arrives, so the value it returns belongs to the most recent call on this instance.
   */
  private Boolean approved;

  public OrderApproveRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      Boolean success = data.getSuccess();
      // A reply whose data says the action did not succeed is treated like missing details, so it
      // goes through the error dialog and failure path.
      if (!success) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // On success the listener gets the decision that was asked for (true for approve, false
        // for reject), not data from the reply.
        retrofitResponseListener.onResult(new ServiceResponse(approved, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, e.getMessage());
      //failure callback
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
      }
    }
  }

  /**
   * approve order
   *
   * @param id id of the order
   * @param isApproved true: approve order<br>
   *                   false: reject order
   */
  public void approveOrder(Long id, Boolean isApproved) {
    // Stored before the call is sent, because the asynchronous callback needs it later to build
    // the success result.
    this.approved = isApproved;
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
    approveDisapproveDTO.setId(id);
    approveDisapproveDTO.setIsApproved(isApproved);
    Call<BaseApproveResponse> call = service.approveOrder(approveDisapproveDTO);
    this.startProgressDialog();
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<BaseApproveResponse>(context) {

          @Override
          public void onResponse(Response<BaseApproveResponse> response) {
            stopProgressDialog();
            processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            //failure callback
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
            }
          }
        });
  }
}
