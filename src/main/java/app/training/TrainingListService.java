/*
 * Fetches today's active training items and passes the list to the listener. fetchList builds one
 * SearchCriteriaDTO and sends it to one of two TrainingApi endpoints chosen by mode. A progress
 * dialog stays open until either callback runs. On a response, handleResponse unwraps body, data
 * and content. Every outcome is a ServiceResponse tagged with tag, carrying the list or an
 * ApiError.
 */
package app.training;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingListResponse;
import com.dalveno.generic.response.TrainingListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.TrainingApi;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;
import exception.ApiDataException;

import java.util.Calendar;
import java.util.List;

public class TrainingListService extends BaseRetrofitService {
  public TrainingListService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Hash of the class name, attached to every result so the listener can tell which service sent
   * it.
   */
  public static Integer tag = TrainingListService.class.getName().hashCode();

  /**
   * Any mode other than 2, such as 0, 1 or -1, falls through to the regular list endpoint; both
   * endpoints get the same criteria.
   */
  public void fetchList(int mode) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);

    SearchCriteriaDTO searchDTO = new SearchCriteriaDTO();
    searchDTO.setActive(true);
    // Only the Id, Title and Seen fields are requested for each item.
    searchDTO.setResponseFields("Id,Title,Seen");
    // Both date bounds are formatted from this one Calendar, so fromDate and toDate get the same
    // value, taken at the moment of the call.
    Calendar calendar = Calendar.getInstance();
    searchDTO.setFromDate(DateUtil.format(calendar));
    searchDTO.setToDate(DateUtil.format(calendar));
    searchDTO.setSortOrder("desc");

    TrainingApi trainingApi = retrofit.create(TrainingApi.class);
    Call<TrainingListResponse> call;
    // mode 2 uses the secondary list endpoint
    if (mode == 2) {
      call = trainingApi.listSecondary(searchDTO);
    } else {
      call = trainingApi.list(searchDTO);
    }
    startProgressDialog();
    // Must come before enqueue so apiName is set when handleResponse builds its exceptions.
    setApiName(call);

    call.enqueue(
        new ApiCallback<TrainingListResponse>(context) {
          @Override
          public void onResponse(Response<TrainingListResponse> response) {
            stopProgressDialog();
            TrainingListResponse body = response.body();
            handleResponse(body);
          }

          @Override
          public void onFailure(Throwable t) {
            // Network failures get no error dialog here; only an ApiError goes to the listener, if
            // one is set.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
            }
          }
        });
  }

  // region private

  private void handleResponse(TrainingListResponse body) {
    try {
      // base check
      handleBaseResponse(body);
      // data check
      TrainingListResponseData data = body.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      List<TrainingDTO> content = data.getContent();
      // A null list fails with the label "Details"; an empty list passes and is delivered as a
      // successful empty result.
      if (content == null) throw new ApiDataException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(content, tag));
      }
    } catch (Exception e) {
      // Every response-path exception, including ones from handleBaseResponse or a null body,
      // shows an error dialog before the ApiError is reported.
      DialogUtils.showError(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), tag));
      }
    }
  }

  // endregion
}
