/*
 * Sends a new institute to the server through InstituteApi.add and reports the returned ID back to
 * the caller. add builds the call, opens a progress dialog, records the API name and enqueues the
 * request. The callback closes the dialog and hands the body to handleResponse, which checks it
 * step by step. Every outcome reaches the listener as a ServiceResponse tagged with tag: the Long
 * ID on success, or an ApiError on failure.
 */
package app.institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class InstituteAddService extends BaseRetrofitService {

  public InstituteAddService(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Derived from the class name, so every result from this service carries the same value and a
   * listener can tell it apart from results of other services.
   */
  public static Integer tag = InstituteAddService.class.getName().hashCode();

  /**
   * Adds a new {@link InstituteDTO}
   *
   * @param dto {@link InstituteDTO}
   */
  public void add(InstituteDTO dto) {
    // A null DTO returns at once: no request, no dialog and no listener call, so a caller waiting
    // for a result gets none.
    if (dto == null) {
      return;
    }
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteApi instituteApi = retrofit.create(InstituteApi.class);
    Call<BaseAddResponse> call = instituteApi.add(dto);
    startProgressDialog();
    // Called before enqueue so the API name is recorded before any response can arrive;
    // handleResponse passes apiName into the exceptions it throws.
    setApiName(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            handleResponse(response.body());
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
    // Any exception here, from handleBaseResponse or the checks below, is shown in an error dialog
    // and then reported as an ApiError. A null body that gets past handleBaseResponse fails at
    // getData() with a NullPointerException and takes the same path.
    try {
      // base check
      handleBaseResponse(body);
      BaseAddResponseData data = body.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      Long id = data.getId();
      if (id == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(id, tag));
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
