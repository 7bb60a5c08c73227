/*
 * Fetches the active QuavoLorType entries through QuavoLorTypeApi.list and returns them as a List
 * of QuavoLorTypeDTO. request builds the search criteria, opens a progress dialog, records the API
 * name and enqueues the call. The response callback closes the dialog and passes the body to
 * handleResponse. The failure callback closes it and reports an ApiError. All results go to the
 * same listener, tagged with tag.
 */
package app.quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;
import com.dalveno.generic.response.QuavoLorTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.QuavoLorTypeApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;
import exception.ApiDataException;

import java.util.List;

public class QuavoLorTypeListService extends BaseRetrofitService {
  public QuavoLorTypeListService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name; every ServiceResponse from this service carries it so a shared
   * listener can route the result.
   */
  public static Integer tag = QuavoLorTypeListService.class.getName().hashCode();

  /** Fetches list of {@link QuavoLorTypeDTO} */
  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    QuavoLorTypeApi quavoLorTypeApi = retrofit.create(QuavoLorTypeApi.class);

    // Asks for active entries only, and only the Id and Name fields are requested for each entry.
    SearchCriteriaDTO searchDTO = new SearchCriteriaDTO();
    searchDTO.setActive(true);
    searchDTO.setResponseFields("Id,Name");

    Call<QuavoLorTypeListResponse> quavoLorTypeListResponseCall = quavoLorTypeApi.list(searchDTO);
    startProgressDialog();
    // Records the API name before enqueue, so it is set by the time handleResponse uses apiName in
    // its exception messages.
    setApiName(quavoLorTypeListResponseCall);
    quavoLorTypeListResponseCall.enqueue(
        new ApiCallback<QuavoLorTypeListResponse>(context) {
          @Override
          public void onResponse(Response<QuavoLorTypeListResponse> response) {
            stopProgressDialog();
            handleResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // Network failures get no error dialog here; the listener only receives an ApiError,
            // and with a null listener the failure goes unreported.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
            }
          }
        });
  }

  // region private

  private void handleResponse(QuavoLorTypeListResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      // data check
      QuavoLorTypeListResponseData data = body.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      List<QuavoLorTypeDTO> content = data.getContent();
      // A null list fails with the label "List"; an empty list is not an error and reaches the
      // listener as an empty result.
      if (content == null) throw new ApiDataException(apiName, "List");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(content, tag));
      }
    } catch (Exception e) {
      // Covers ApiDataException from the checks above and anything thrown by handleBaseResponse or
      // by a null body. Each is shown in an error dialog, then reported as an ApiError.
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
