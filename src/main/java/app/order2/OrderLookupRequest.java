/*
 * Sends an order to the server's preview endpoint and returns the resulting OrderDTO to a
 * RetrofitResponseListener. lookupOrderDetails substitutes an empty DTO for null and enqueues the
 * call behind a progress dialog. processResponse applies the same two-level check as the by-id
 * details request: the data wrapper first, then the order inside it. Failures of any kind reach
 * the listener as an ApiError tagged with requestCode.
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

public class OrderLookupRequest extends BaseRetrofitService {

  /**
   * Derived from this class's name, so it differs from the code used by the by-id details request
   * even though both return OrderDetailsResponse.
   */
  public static Integer requestCode = OrderLookupRequest.class.getName().hashCode();

  public OrderLookupRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderDetailsResponse response) {
    // Any exception in the checks ends in the catch, which shows an error dialog and then reports
    // failure, so the listener hears back once per reply.
    try {
      handleBaseResponse(response);
      OrderDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      OrderDTO details = data.getOrder();
      if (details == null) {
        // The preview must return an order object; a reply with data but no order is treated as an
        // error.
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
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
   * @param dto details of the order for which details to be fetched
   */
  public void lookupOrderDetails(OrderDTO dto) {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    if (dto == null) {
      // A null argument becomes an empty OrderDTO, so the preview call is always sent.
      dto = new OrderDTO();
    }
    // The whole DTO is posted rather than an id, so the server can answer for an order that has
    // not been saved.
    Call<OrderDetailsResponse> call = service.previewOrder(dto);
    this.startProgressDialog();
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderDetailsResponse>(context) {

          @Override
          public void onResponse(Response<OrderDetailsResponse> response) {
            stopProgressDialog();
            // The response body may be null and then fails in processResponse.
            processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // The dialog is closed before the listener is told, matching the order used in
            // onResponse.
            stopProgressDialog();
            //failure callback
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
            }
          }
        });
  }
}
