/*
 * Fetches one order by id and hands the resulting OrderDTO to a RetrofitResponseListener.
 * fetchOrderDetails enqueues the call behind a progress dialog. The ApiCallback closes the dialog
 * and passes the body to processResponse. That method requires both the data wrapper and its order
 * before it reports success. Any missing part, a thrown exception or a network failure leads to an
 * ApiError callback with the same requestCode.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderDetailsResponseData;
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

public class OrderDetailsRequest extends BaseRetrofitService {

  /**
   * Built from the class name's hash, so results from this request can be told apart from other
   * order requests sharing one listener.
   */
  public static Integer requestCode = OrderDetailsRequest.class.getName().hashCode();

  public OrderDetailsRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderDetailsResponse response) {
    // Exceptions from handleBaseResponse or the null checks all end in the catch, which shows an
    // error dialog and then sends the failure result.
    try {
      handleBaseResponse(response);
      OrderDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      OrderDTO details = data.getOrder();
      // "Data" marks a missing wrapper and "Details" a missing order inside it, so the error names
      // the level that was absent.
      if (details == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // The listener receives the OrderDTO itself rather than the wrapping response.
        retrofitResponseListener.onResult(new ServiceResponse(details, requestCode));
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
   * get details of an order
   *
   * @param orderId id of the order for which details to be fetched
   */
  public void fetchOrderDetails(Long orderId) {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    // The id goes to the API unchanged; no check is made here for null.
    Call<OrderDetailsResponse> call = service.getOrder(orderId);
    this.startProgressDialog();
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderDetailsResponse>(context) {

          @Override
          public void onResponse(Response<OrderDetailsResponse> response) {
            // The dialog is closed before processing, so an error dialog shown by processResponse
            // is not hidden behind it.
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
