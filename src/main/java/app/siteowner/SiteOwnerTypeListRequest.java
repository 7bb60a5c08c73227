/*
 * Loads the active site owner types from the server, requesting only their id and name, and passes
 * the result to a RetrofitResponseListener. request() shows a progress dialog, enqueues the call
 * and closes the dialog in either callback. A received response is checked in handleListResponse.
 * The listener gets either the list or an ApiError, each tagged with classHash so it can tell this
 * request's replies apart.
 */
package app.siteowner;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import com.dalveno.generic.response.SiteOwnerTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.SiteOwnerTypeApi;

public class SiteOwnerTypeListRequest extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name, attached to every ServiceResponse sent from this
     * class.
     */
    public static Integer classHash = SiteOwnerTypeListRequest.class.getName().hashCode();

    public SiteOwnerTypeListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * An exception from handleBaseResponse, a null data object or a null list is shown in an error
     * dialog and turned into an ApiError for the listener. Because the listener call sits inside
     * the try, an exception thrown by the listener itself also shows a dialog and triggers a
     * second, error response.
     */
    private void handleListResponse(SiteOwnerTypeListResponse response) {
        try {
            handleBaseResponse(response);
            SiteOwnerTypeListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<SiteOwnerTypeDTO> list = data.getContent();
            if (list == null) {
                throw new ApiDataException(apiName, "List");
            } else {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(list, classHash));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify caller
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), classHash));
            }
        }
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SiteOwnerTypeApi api = apiClient.create(SiteOwnerTypeApi.class);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        criteriaDTO.setResponseFields("Id,Name");
        Call<SiteOwnerTypeListResponse> call = api.getSiteOwnerTypes(criteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<SiteOwnerTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // This path shows no error dialog itself, unlike handleListResponse; the listener
                // only receives an ApiError.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), classHash));
                }
            }

            @Override
            public void onResponse(Response<SiteOwnerTypeListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
}
