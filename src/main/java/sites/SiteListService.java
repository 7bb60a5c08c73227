/*
 * Loads the active sites with a fixed set of fields and passes the list to the listener. request()
 * builds search criteria for active sites only, opens a progress dialog and enqueues the list
 * call. Both callbacks close the dialog. A failed call sends an ApiError. A received body goes
 * through processResponse, which checks the body, data and content before delivering the list
 * under requestId.
 */
package sites;

import android.content.Context;

import app.api.SiteApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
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

public class SiteListService extends BaseRetrofitService {
  /**
   * Taken from the class name's hash. Every ServiceResponse from this service carries it, so a
   * listener shared with the other site services can tell which reply this is.
   */
  public static Integer requestId = SiteListService.class.getName().hashCode();

  public SiteListService(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  @Override
  public void request() {
    Retrofit client = RetrofitProvider.getAuthClient(context);
    SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
    criteriaDTO.setActive(true);
    // The parentheses select sub-fields of each related object. For example, each SiteMarketList
    // entry returns its Id plus a Market limited to Id, Code, Name and the Ids in its ParentList.
    // Fields left out of this string are not requested.
    String fields = "Id,Name,Code,Address,Mobile,SiteType(Id,Name),OwnerType(Id,Name),OwnerName,Latitude,Longitude,SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id))),SiteProductLineList(Id,ProductLine(Id,Name)),Image,IsApproved";
    criteriaDTO.setResponseFields(fields);
    Call<SiteListResponse> call = client.create(SiteApi.class).listSites(criteriaDTO);
    startProgressDialog();
    // This runs before enqueue so apiName is set for the ApiDataException that processResponse may
    // throw.
    setApiName(call);
    call.enqueue(
        new ApiCallback<SiteListResponse>(context) {
          @Override
          public void onResponse(Response<SiteListResponse> response) {
            stopProgressDialog();
            processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onServiceResponse(
                  new ServiceResponse(new ApiError(), requestId));
            }
          }
        });
  }

  private void processResponse(SiteListResponse responseBody) {
    try {
      // The base check runs first; if it throws, data is never read and the catch reports the
      // error.
      handleBaseResponse(responseBody);
      SiteListResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      List<SiteDTO> content = data.getContent();
      if (content == null) {
        // A missing list is an error, but an empty one passes and is delivered as is.
        throw new ApiDataException(apiName, "List");
      }

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(content, requestId));
      }
    } catch (Exception ex) {
      // The message of the caught exception is shown in a dialog, and the listener is sent an
      // ApiError tagged with requestId.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
