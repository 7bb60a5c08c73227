/*
 * Loads the active allowed promotion types and hands their list to the listener. request() builds
 * search criteria asking only for Id and PromotionType, opens a progress dialog and enqueues the
 * call. Both callbacks close the dialog. A network failure sends an ApiError straight away. A
 * received body goes through processResponse, which checks the body, data and content in that
 * order. Success and every failure reach the listener under requestId.
 */
package promotions;

import android.content.Context;

import api.AllowedPromotionTypeApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import com.dalveno.generic.response.AllowedPromotionTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

public class AllowedPromotionTypeService extends BaseRetrofitService {
  /**
   * A hash of the class name that is shared by all instances; it is attached to every
   * ServiceResponse this service sends.
   */
  public static Integer requestId = AllowedPromotionTypeService.class.getName().hashCode();

  public AllowedPromotionTypeService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  @Override
  public void request() {
    Retrofit client = RetrofitProvider.getAuthClient(context);
    // preparing dto
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    // Only these two fields are requested, so other fields of each AllowedPromotionTypeDTO are not
    // asked for.
    String fields = "Id,PromotionType";
    criteria.setResponseFields(fields);
    Call<AllowedPromotionTypeListResponse> call =
        client.create(AllowedPromotionTypeApi.class).list(criteria);
    startProgressDialog();

    // The name is recorded before the call is enqueued because processResponse reads apiName when
    // it reports a missing part of the response.
    setApiName(call);
    call.enqueue(new ApiCallback<AllowedPromotionTypeListResponse>(context) {
      @Override
      public void onResponse(
          Response<AllowedPromotionTypeListResponse> response) {
        stopProgressDialog();
        processResponse(response.body());
      }

      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onServiceResponse(
              new ServiceResponse(
                  new ApiError(), AllowedPromotionTypeService.requestId));
        }
      }
    });
  }

  private void processResponse(AllowedPromotionTypeListResponse responseBody) {
    try {
      // handleBaseResponse runs before any field is read; an exception from it skips the data
      // checks and goes to the catch.
      handleBaseResponse(responseBody);
      AllowedPromotionTypeListResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      List<AllowedPromotionTypeDTO> content = data.getContent();
      if (content == null) {
        // The label passed here names which part was missing, so the error message differs from
        // the one thrown for missing data.
        throw new ApiDataException(apiName, "List");
      }

      if (retrofitResponseListener != null) {
        // An empty content list counts as success and is delivered unchanged.
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(content, requestId));
      }
    } catch (Exception ex) {
      // The user sees the message of whatever was thrown, and the listener still gets an ApiError,
      // so the caller always hears back.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
