/*
 * Loads one institute by ID from InstituteApi.getDetails and passes the InstituteDTO to the
 * listener. fetchDetails opens a progress dialog, records the API name and enqueues the call. Both
 * callbacks close the dialog first. The response path then goes through handleResponse, which
 * unwraps body, then data, then the DTO. A missing level or a thrown exception ends as an ApiError
 * tagged with tag, with an error dialog only on the response path.
 */
package app.institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import api.InstituteApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;
import exception.ApiDataException;

public class InstituteDetailsService extends BaseRetrofitService {
  public InstituteDetailsService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name, attached to every ServiceResponse so a listener can match each result
   * to this request type.
   */
  public static Integer tag = InstituteDetailsService.class.getName().hashCode();

  /** Fetches details of the given {@code instituteId} <br>
   *
   * @param instituteId ID of the required institute */
  public void fetchDetails(Long instituteId) {
    // A null ID returns silently, without a request, a progress dialog or a listener callback.
    if (instituteId == null) return;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteApi instituteApi = retrofit.create(InstituteApi.class);
    Call<InstituteDetailsResponse> call = instituteApi.getDetails(instituteId);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new ApiCallback<InstituteDetailsResponse>(context) {
          @Override
          public void onResponse(Response<InstituteDetailsResponse> response) {
            // Closed before handleResponse runs, so the dialog comes down whether the body passes
            // or fails the checks.
            stopProgressDialog();
            handleResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // On failure no error dialog is shown here; the listener only gets an ApiError, and
            // with a null listener nothing is reported at all.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
            }
          }
        });
  }

  // region private

  private void handleResponse(InstituteDetailsResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      // data check
      InstituteDetailsResponseData data = body.getData();
      // Each missing level throws ApiDataException with a label naming what was absent, "Data" for
      // the wrapper and "Details" for the DTO. Its message is what the catch block shows in the
      // error dialog.
      if (data == null) throw new ApiDataException(apiName, "Data");
      InstituteDTO instituteDTO = data.getInstituteDTO();
      if (instituteDTO == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(instituteDTO, tag));
      }
    } catch (Exception e) {
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
