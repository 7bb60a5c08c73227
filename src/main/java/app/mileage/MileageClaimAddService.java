/*
 * Sends a new mileage claim to the server and reports the id of the created record to a listener.
 * addMileageClaim builds the API from the shared Retrofit client, shows a progress dialog and
 * queues the call. Both callbacks dismiss the dialog, and a reply that arrives goes through
 * handleAddResponse. The listener gets a ServiceResponse tagged with requestCode: the new id on
 * success, or an ApiError after an error dialog.
 */
package app.mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class MileageClaimAddService extends BaseRetrofitService {

  /**
   * Hash of the class name, attached to every ServiceResponse this service sends, so a listener
   * shared by several services can tell the replies apart.
   */
  public static Integer requestCode = MileageClaimAddService.class.getName().hashCode();

  public MileageClaimAddService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleAddResponse(BaseAddResponse response) {
    // Any exception in this block is caught below and becomes an error dialog plus an ApiError
    // response; this includes a null body, which makes response.getData() throw at the latest.
    try {
      handleBaseResponse(response);
      BaseAddResponseData responseData = response.getData();
      // A missing data block and a missing id throw with different labels, so the error message
      // shows which part was absent.
      if (responseData == null) throw new ApiDataException(apiName, "Data");
      Long id = responseData.getId();
      if (id == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(id, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
    }
  }

  public void addMileageClaim(MileageClaimDTO dto) {
    Retrofit apiClient = RetrofitProvider.getRetrofit(context);
    MileageClaimApi api = apiClient.create(MileageClaimApi.class);
    Call<BaseAddResponse> call = api.add(dto);
    startProgressDialog();
    // Sets apiName before the call is queued, so it is ready when handleAddResponse builds
    // ApiDataException messages.
    setApiName(call);
    call.enqueue(new ApiCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
      }

      @Override
      public void onResponse(Response<BaseAddResponse> response) {
        stopProgressDialog();
        handleAddResponse(response.body());
      }
    });
  }
}
