/*
 * Fetches one site by id and hands the SiteDTO to the listener. requestSiteDetails gets the
 * authenticated client, returns early on a null id, and otherwise opens a progress dialog and
 * enqueues the call. The callbacks close the dialog. A network failure sends an ApiError. A
 * received body goes to processResponse, which requires data and a site before delivering the site
 * under requestId.
 */
package sites;

import android.content.Context;

import app.api.SiteApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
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

public class SiteDetailsService extends BaseRetrofitService {
  /**
   * A hash of the class name, attached to every reply from this service so a listener can match
   * the reply to this service.
   */
  public static Integer requestId = SiteDetailsService.class.getName().hashCode();

  public SiteDetailsService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  public void requestSiteDetails(Long id) {
    Retrofit client = RetrofitProvider.getAuthClient(context);
    // The client is fetched before this check, so a null id still obtains a client. The method
    // then returns with no dialog, no call and no listener reply.
    if (id == null) {
      return;
    }
    Call<SiteDetailsResponse> call = client.create(SiteApi.class).getSite(id);
    startProgressDialog();
    // This runs before enqueue because processResponse uses apiName when it builds its
    // ApiDataException.
    setApiName(call);
    call.enqueue(
        new ApiCallback<SiteDetailsResponse>(context) {
          @Override
          public void onResponse(Response<SiteDetailsResponse> response) {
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

  private void processResponse(SiteDetailsResponse responseBody) {
    try {
      handleBaseResponse(responseBody);
      SiteDetailsResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      // The site is the payload; data without a site is reported as an error, not as an empty
      // result.
      SiteDTO site = data.getSite();
      if (site == null) {
        throw new ApiDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(site, requestId));
      }
    } catch (Exception ex) {
      // Whatever was thrown, including a failure from handleBaseResponse, is shown to the user,
      // and the listener then receives an ApiError.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }
}
