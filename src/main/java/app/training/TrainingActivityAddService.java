/*
 * Posts a TrainingActivityDTO through TrainingApi.addComment and reports the ID that comes back.
 * add opens a progress dialog, records the API name and enqueues the call. The callback closes the
 * dialog and hands the body to handleResponse, which checks body, data and ID in turn. The
 * listener gets the Long ID on success or an ApiError otherwise, both tagged with tag.
 */
package app.training;

import android.content.Context;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class TrainingActivityAddService extends BaseRetrofitService {
  public TrainingActivityAddService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name, used to label every result this service sends to its listener.
   */
  public static Integer tag = TrainingActivityAddService.class.getName().hashCode();

  /** Saves the given {@link TrainingActivityDTO} */
  public void add(TrainingActivityDTO commentDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    TrainingApi trainingApi = retrofit.create(TrainingApi.class);
    Call<BaseAddResponse> call = trainingApi.addComment(commentDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            // Dialog is closed before the body is examined, so it comes down whatever
            // handleResponse decides.
            stopProgressDialog();
            BaseAddResponse body = response.body();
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

  private void handleResponse(BaseAddResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      BaseAddResponseData data = body.getData();
      // A missing data wrapper throws with "Data" and a missing ID with "Details"; the label ends
      // up in the message shown by the catch block.
      if (data == null) throw new ApiDataException(apiName, "Data");
      Long id = data.getId();
      if (id == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(id, tag));
      }
    } catch (Exception e) {
      // Every exception on the response path shows an error dialog, then reports an ApiError; a
      // null listener only gets the dialog.
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
