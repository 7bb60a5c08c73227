/*
 * Loads one training record by ID through TrainingApi.getDetails and delivers the TrainingDTO to
 * the listener. fetchDetails opens a progress dialog, records the API name and enqueues the call.
 * The response callback closes the dialog and lets handleResponse unwrap body, data and training.
 * A missing level, an exception or a network failure is reported as an ApiError. Every result is
 * tagged with tag.
 */
package app.training;

import android.content.Context;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.TrainingApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;
import exception.ApiDataException;

public class TrainingDetailsService extends BaseRetrofitService {
  public TrainingDetailsService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name; every ServiceResponse from this service carries it so the listener
   * knows its source.
   */
  public static Integer tag = TrainingDetailsService.class.getName().hashCode();

  /**
   * id goes to getDetails as given; there is no null check here, so a null id is still passed on
   * and a request started.
   */
  public void fetchDetails(Long id) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    TrainingApi trainingApi = retrofit.create(TrainingApi.class);
    Call<TrainingDetailsResponse> call = trainingApi.getDetails(id);
    startProgressDialog();
    setApiName(call);

    call.enqueue(
        new ApiCallback<TrainingDetailsResponse>(context) {
          @Override
          public void onResponse(Response<TrainingDetailsResponse> response) {
            // Closing the dialog first means it comes down on both the success and error outcomes
            // of handleResponse.
            stopProgressDialog();
            TrainingDetailsResponse body = response.body();
            handleResponse(body);
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
            }
          }
        });
  }

  // region private

  private void handleResponse(TrainingDetailsResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      // data check
      TrainingDetailsResponseData data = body.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      TrainingDTO dto = data.getTraining();
      // A null data wrapper throws with "Data" and a null training with "Details"; the exception
      // message is what the catch block shows.
      if (dto == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(dto, tag));
      }
    } catch (Exception e) {
      // After the error dialog the listener gets an ApiError, so a caller always hears back on the
      // response path if a listener is set.
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
