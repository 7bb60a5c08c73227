/*
 * Requests an order summary grouped by product from the DMS micro-service and passes the summary
 * list to the listener. requestOrderSummary opens a progress dialog and enqueues the call, and
 * both callbacks close it. processResponse checks the body with handleBaseMicroServiceResponse and
 * then checks that data is present. On success the listener gets data.getList(). A failed call, or
 * any exception raised while checking, sends an ApiError instead, and each reply is tagged with
 * requestId.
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

public class OrderSummaryListService extends BaseRetrofitService {
  /**
   * A hash of this class's name, which differs from the name OrderSummaryService hashes. A
   * listener can compare it against each ServiceResponse to tell a product summary reply from a
   * chemist summary reply.
   */
  public static Integer requestId = OrderSummaryListService.class.getName().hashCode();

  public OrderSummaryListService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  public void requestOrderSummary(OrderSummaryRequestDto requestDto) {
    // A null request returns before any dialog or call, so the listener gets no reply at all in
    // that case.
    if (requestDto == null) {
      return;
    }
    // The DMS micro-service client.
    Retrofit client = RetrofitProvider.getMicroServiceRetrofit(context);
    Call<DmsOrderSummaryResponse> call =
        client.create(OrderApi.class).summarizeMicroOrdersByProduct(requestDto);
    startProgressDialog();
    // The call's name is recorded before enqueue because processResponse uses apiName when it
    // builds its ApiDataException.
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
      // This uses the micro-service form of the base check, which matches the client chosen above;
      // anything it throws is caught below.
      handleBaseMicroServiceResponse(responseBody);
      DmsOrderSummaryResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      if (retrofitResponseListener != null) {
        // Only data is checked for null here; the list from getList() is passed on as returned.
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(data.getList(), requestId));
      }
    } catch (Exception ex) {
      // On every failure in this block the user sees the exception message first, and then the
      // listener receives an ApiError.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
