/*
 * Submits a new site and reports the id the server returns for it. saveSite ignores a null site;
 * otherwise it opens a progress dialog and enqueues the add call. The callbacks close the dialog.
 * A network failure sends an ApiError. A received body is checked by processResponse, which needs
 * both data and an id. Success sends the id as a Long under requestId.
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

public class SiteAddService extends BaseRetrofitService {
  /**
   * Derived from the class name; replies are tagged with it so a listener can tell an add reply
   * from a reply sent by the other site services.
   */
  public static Integer requestId = SiteAddService.class.getName().hashCode();

  public SiteAddService(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  public void saveSite(SiteDTO site) {
    // A null site returns before any dialog or network call, and the listener gets no response.
    if (site == null) {
      return;
    }
    Retrofit client = RetrofitProvider.getAuthClient(context);
    Call<BaseAddResponse> call = client.create(SiteApi.class).addSite(site);
    startProgressDialog();
    // This runs before enqueue so apiName is set for the ApiDataException that processResponse may
    // throw.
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
      // The id is the only value passed on; the response is treated as failed if it is missing,
      // even when data itself is present.
      Long id = data.getId();
      if (id == null) {
        throw new ApiDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestId));
      }
    } catch (Exception ex) {
      // A dialog with the exception message appears on every failure in this block, and the
      // listener then gets an ApiError.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
