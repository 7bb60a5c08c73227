/*
 * Sends a site to the update-location endpoint and reports the id from the reply. updateSite has
 * no early return: it builds the call from whatever site it is given, opens a progress dialog and
 * enqueues the call. The callbacks close the dialog. A failure sends an ApiError. A received body
 * is checked by processResponse, which requires data and an id before sending the id under
 * requestId.
 */
package sites;

import android.content.Context;

import app.api.SiteApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

public class SiteUpdateService extends BaseRetrofitService {
  /**
   * A hash of the class name, shared by all instances; it is attached to every reply so a listener
   * can tell an update apart from an add.
   */
  public static Integer requestId = SiteUpdateService.class.getName().hashCode();

  public SiteUpdateService(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The site goes to updateSiteLocation as given; only the id from the response is passed on, not
   * the updated site.
   */
  public void updateSite(SiteDTO site) {
    Retrofit client = RetrofitProvider.getAuthClient(context);
    Call<BaseAddResponse> call = client.create(SiteApi.class).updateSiteLocation(site);
    startProgressDialog();
    // The call's name is recorded before enqueue so apiName is available when processResponse
    // reports missing data or id.
    setApiName(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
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

  private void processResponse(BaseAddResponse responseBody) {
    try {
      handleBaseResponse(responseBody);
      BaseAddResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      // Data without an id counts as a failure, and an ApiError goes to the listener through the
      // catch.
      Long id = data.getId();
      if (id == null) {
        throw new ApiDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestId));
      }
    } catch (Exception ex) {
      // Each failure in this block shows its exception message to the user, and the listener still
      // gets a reply in the form of an ApiError.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
