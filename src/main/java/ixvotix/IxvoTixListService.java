/*
 * Fetches the list of active daily shifts and passes it to a listener, tagged with this class's
 * requestId. request() builds the search criteria, shows a progress dialog and enqueues the call.
 * Both callbacks stop the dialog. A response body is then checked by handleIxvoTixList, which
 * sends the listener either the shift list or an ApiError, while a transport failure sends an
 * ApiError directly.
 */
package ixvotix;

import android.content.Context;

import app.api.IxvoTixApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import com.dalveno.generic.response.IxvoTixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

public class IxvoTixListService extends BaseRetrofitService {
    /**
     * The value comes from the class name's hash, so it is the same for every instance, and a
     * listener shared by several services can use it to tell which one replied.
     */
    public static Integer requestId = IxvoTixListService.class.getName().hashCode();

    public IxvoTixListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception in this block is caught, including one from handleBaseResponse or from a null
     * body reaching response.getData(). It is shown to the user as an error alert with the
     * exception message and reported to the listener as an ApiError.
     */
    private void handleIxvoTixList(IxvoTixListResponse response) {
        try {
            handleBaseResponse(response);
            IxvoTixListResponseData data = response.getData();
            // The second argument names the missing part, here Data and below List.
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<IxvoTixDTO> ixvoTixList = data.getContent();
            if (ixvoTixList == null) throw new ApiDataException(apiName, "List");
            // With no listener registered, the valid list is simply dropped.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(ixvoTixList, requestId));
        } catch (Exception ex) {
            DialogUtils.showAlertDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        IxvoTixApi api = retrofit.create(IxvoTixApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // A comma-separated list of the four field names requested for each shift.
        searchCriteriaDTO.setResponseFields("Id,Name,StartTime,EndTime");
        Call<IxvoTixListResponse> call = api.listDailyShifts(
                searchCriteriaDTO
        );
        // The dialog is shown before enqueueing, and each callback branch stops it first, so it
        // never stays open after a reply or a failure.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<IxvoTixListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<IxvoTixListResponse> response) {
                stopProgressDialog();
                handleIxvoTixList(response.body());
            }
        });
    }
}
