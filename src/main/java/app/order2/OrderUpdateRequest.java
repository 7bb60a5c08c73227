/*
 * Sends changes to an existing order through OrderApi's edit endpoint and reports the outcome to a
 * RetrofitResponseListener. updateOrder substitutes an empty DTO for null, starts a progress
 * dialog and enqueues the call. The reply has the same shape as an add reply, and processResponse
 * applies the same rule: at least one of id or idList must be present. On success the listener
 * receives true; any failure yields an ApiError with this class's requestCode.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.List;

import app.api.OrderApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;

import exception.ApiDataException;

public class OrderUpdateRequest extends BaseRetrofitService {

  /**
   * Hash of the class name, so update results can be told apart from add results even though both
   * use OrderAddResponse.
   */
  public static Integer requestCode = OrderUpdateRequest.class.getName().hashCode();

  public OrderUpdateRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderAddResponse response) {
    // handleBaseResponse runs first. Whatever it or the later checks throw is caught below and
    // turned into an error dialog and failure callback.
    try {
      handleBaseResponse(response);
      OrderAddResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      Long id = data.getId();
      List<Long> idList = data.getIdList();
      // Passes when either id form is present. For example, id 42 with a null idList succeeds,
      // while both null fails with "Details".
      if (id == null && idList == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // The listener learns only that the update succeeded, not the id or ids returned.
        retrofitResponseListener.onResult(new ServiceResponse(true, requestCode));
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
   * update an existing order
   *
   * @param order details of the order to be updated
   */
  public void updateOrder(OrderDTO order) {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    if (order == null) {
      // A null argument is replaced by an empty OrderDTO, so the edit call is still sent.
      order = new OrderDTO();
    }
    // Goes to the edit endpoint, not the add endpoint used for new orders.
    Call<OrderAddResponse> call = service.editOrder(order);
    this.startProgressDialog();
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderAddResponse>(context) {

          @Override
          public void onResponse(Response<OrderAddResponse> response) {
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
