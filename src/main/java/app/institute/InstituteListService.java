/*
 * Fetches all active institutes through InstituteApi.list and hands the list to the listener.
 * request builds a SearchCriteriaDTO, opens a progress dialog, records the API name and enqueues
 * the call. On a response the dialog is closed and handleResponse unwraps body, data and content
 * in turn. A gap at any level, a thrown exception or a network failure becomes an ApiError tagged
 * with tag.
 */
package app.institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.response.InstituteListResponseData;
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

import java.util.List;

public class InstituteListService extends BaseRetrofitService {
  public InstituteListService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name, sent with every result so the listener can tell this service's results
   * from others.
   */
  public static Integer tag = InstituteListService.class.getName().hashCode();

  /** Fetches list of institutes */
  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteApi instituteApi = retrofit.create(InstituteApi.class);
    // Only active institutes are asked for. The response field string limits each returned entry
    // to the listed fields, with parenthesised groups naming the fields wanted from nested
    // entries.
    SearchCriteriaDTO searchDTO = new SearchCriteriaDTO();
    searchDTO.setActive(true);
    searchDTO.setResponseFields(
        "Id,Name,Address,InstituteType(Id,Name),Latitude,Longitude,Image,InstituteMarketList(Id,Market(Id,Name))");
    Call<InstituteListResponse> call = instituteApi.list(searchDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new ApiCallback<InstituteListResponse>(context) {
          @Override
          public void onResponse(Response<InstituteListResponse> response) {
            // The dialog is closed before the body is checked, so it comes down on success and on
            // every error path.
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

  private void handleResponse(InstituteListResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      // data check
      InstituteListResponseData data = body.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      List<InstituteDTO> content = data.getContent();
      // Only a null list is an error; an empty list passes and is delivered as a successful result
      // with no items.
      if (content == null) throw new ApiDataException(apiName, "List");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(content, tag));
      }
    } catch (Exception e) {
      // The error dialog is shown first and the listener is told afterwards, so both happen on
      // every failure of the response path.
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
