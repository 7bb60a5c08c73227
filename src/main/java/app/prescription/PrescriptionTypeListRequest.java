/*
 * Loads the list of active prescription types and passes them to the listener. request() asks for
 * only the Id and Name fields through a SearchCriteriaDTO, shows a progress dialog and enqueues
 * the call. The callback closes the dialog and passes the body to parseResponse. parseResponse
 * checks the base envelope, the data and the content list; any failure shows an error dialog and
 * reports an ApiError under requestTag.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import com.dalveno.generic.response.PrescriptionTypeListResponseData;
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

import app.api.PrescriptionTypeApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import exception.ApiDataException;

public class PrescriptionTypeListRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = PrescriptionTypeListRequest.class.getName().hashCode();

    public PrescriptionTypeListRequest(Context context,
                                       RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The check here uses handleBaseResponse rather than the microservice variant the invoice
     * requests use, to match the client built in request(). A null body, a null data object or a
     * null content list all end in the catch. An empty list counts as success.
     */
    private void parseResponse(PrescriptionTypeListResponse response) {
        try {
            handleBaseResponse(response);
            PrescriptionTypeListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<PrescriptionTypeDTO> dtoList = data.getContent();
            if (dtoList == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(dtoList, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }

    @Override
    public void request() {
        // This request uses the general Retrofit client rather than the microservice one.
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO requestParameterData = new SearchCriteriaDTO();
        // The criteria are fixed: inactive types are filtered out, and the response is limited to
        // the Id and Name fields. The DTOs the listener gets can therefore be expected to carry
        // only those fields.
        requestParameterData.setActive(true);
        requestParameterData.setResponseFields("Id,Name");
        Call<PrescriptionTypeListResponse> call = apiClient.create(PrescriptionTypeApi.class).listPrescriptionTypes(requestParameterData);
        // The dialog is opened before enqueueing, and each callback closes it before anything else
        // runs.
        startProgressDialog();
        setApiName(call);

        call.enqueue(new ApiCallback<PrescriptionTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // A transport failure reaches the listener as an ApiError without any dialog from
                // this method.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<PrescriptionTypeListResponse> response) {
                stopProgressDialog();
                parseResponse(response.body());
            }
        });
    }
}
