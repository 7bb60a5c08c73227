/*
 * Submits a payment collected during delivery to the microservice backend and reports the id of
 * the created record. submitCollectPayment ignores a null request. Otherwise it gets the
 * microservice Retrofit client and queues the call behind a progress dialog, which both callbacks
 * dismiss. handleAddResponse validates the reply with the base class's microservice check and
 * sends the listener the new id, or an ApiError after an error dialog, each tagged with
 * requestCode.
 */
package app.payment3;

import android.content.Context;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

import app.api.PaymentApi;

import util.DialogUtils;

public class CollectPaymentDuringDeliveryService extends BaseRetrofitService {

  public static Integer requestCode = CollectPaymentDuringDeliveryService.class.getName().hashCode();

  public CollectPaymentDuringDeliveryService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleAddResponse(BaseMicroServiceAddResponse response) {
    try {
      // Uses the microservice check, matching the microservice Retrofit client this request goes
      // through, rather than the handleBaseResponse used by the mileage services.
      handleBaseMicroServiceResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      Long id = data.getId();
      // A reply with data but no id still counts as a failure, labelled "Details", and reaches the
      // listener as an ApiError.
      if (id == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(id, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
    }
  }

  public void submitCollectPayment(CollectPaymentDuringDeliveryRequestDto dto) {
    // A null request returns at once: no dialog, no network call and no listener callback.
    if (dto == null) return;
    Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
    PaymentApi api = apiClient.create(PaymentApi.class);
    Call<BaseMicroServiceAddResponse> call = api.collectPaymentDuringDelivery(dto);
    startProgressDialog();
    // Sets apiName before queueing, so any ApiDataException from handleAddResponse names this
    // call.
    setApiName(call);
    call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
      }

      @Override
      public void onResponse(Response<BaseMicroServiceAddResponse> response) {
        stopProgressDialog();
        handleAddResponse(response.body());
      }
    });
  }
}
