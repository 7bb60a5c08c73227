/*
 * Requests an order summary grouped by chemist from the DMS micro-service and delivers the summary
 * list to the listener. The request flows through requestOrderSummary, which opens a progress
 * dialog and enqueues the call. The callbacks close the dialog and either report an ApiError or
 * hand the body to processResponse. processResponse checks the body and sends data.getList() on
 * success. Every reply carries requestId.
 */
package ordersummary;

import android.content.Context;

import app.api.OrderApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

public class OrderSummaryService extends BaseRetrofitService {
  /**
   * Computed from this class's name, so it differs from the id used by OrderSummaryListService.
   * Listeners use it to tell this chemist summary reply apart from other services' replies.
   */
  public static Integer requestId = OrderSummaryService.class.getName().hashCode();

  public OrderSummaryService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  public void requestOrderSummary(OrderSummaryRequestDto requestDto) {
    // With a null request nothing is sent and the listener is never called.
    if (requestDto == null) {
      return;
    }
    // The DMS micro-service client.
    Retrofit client = RetrofitProvider.getMicroServiceRetrofit(context);
    Call<DmsOrderSummaryResponse> call =
        client.create(OrderApi.class).summarizeMicroOrdersByChemist(requestDto);
    startProgressDialog();
    // Runs before enqueue so apiName is ready for the ApiDataException that processResponse may
    // throw.
    setApiName(call);
    call.enqueue(
        new ApiCallback<DmsOrderSummaryResponse>(context) {

          @Override
          public void onResponse(
              Response<DmsOrderSummaryResponse> response) {
            stopProgressDialog();
            processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onServiceResponse(
                  new ServiceResponse(new ApiError(), requestId));
            }
          }
        });
  }

  private void processResponse(DmsOrderSummaryResponse responseBody) {
    try {
      // The micro-service check pairs with the micro-service client; any exception from it, or a
      // null body reaching getData(), ends in the catch.
      handleBaseMicroServiceResponse(responseBody);
      DmsOrderSummaryResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      if (retrofitResponseListener != null) {
        // The list is forwarded without its own null check; only data is validated.
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(data.getList(), requestId));
      }
    } catch (Exception ex) {
      // The error dialog shows the exception's message, and the listener then receives an ApiError
      // tagged with requestId.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
