/*
 * Sends a new order to the server through OrderApi and reports the outcome to a
 * RetrofitResponseListener. addOrder builds the call, shows a progress dialog and enqueues it. The
 * ApiCallback then closes the dialog and passes the body to processResponse, which checks it and
 * calls the listener with true or with an ApiError. A network failure skips processResponse and
 * goes straight to the failure callback, tagged with the same requestCode.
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

public class OrderAddRequest extends BaseRetrofitService {

  /**
   * Derived from the fully qualified class name, so a listener shared by several requests can tell
   * this request's results apart.
   */
  public static Integer requestCode = OrderAddRequest.class.getName().hashCode();

  public OrderAddRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderAddResponse response) {
    // Any exception thrown in this block, from handleBaseResponse or from the checks below, ends
    // in the catch. There it becomes an error dialog plus a failure callback.
    try {
      handleBaseResponse(response);
      OrderAddResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      Long id = data.getId();
      List<Long> idList = data.getIdList();
      // Only one id form has to be present. An empty but non-null idList passes, while both being
      // null fails with the "Details" marker.
      if (id == null && idList == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // The listener is told only that the add succeeded; the returned id or ids are not passed
        // on.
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
   * add new order
   *
   * @param order details of the order to be added
   */
  public void addOrder(OrderDTO order) {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    if (order == null) {
      // A null argument is replaced by an empty OrderDTO, so the call is still sent instead of
      // failing here.
      order = new OrderDTO();
    }
    Call<OrderAddResponse> call = service.addOrder(order);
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
