/*
 * Fetches the list of active chemist types, asking only for their Id and Name fields, and hands it
 * to a listener. request builds the search criteria, opens a progress dialog, records the API name
 * and enqueues the call. The callback closes the dialog and passes the body to handleResponse,
 * which checks the data and its list for null. Every outcome reaches the listener as a
 * ServiceResponse stamped with tag: the list on success, an ApiError after an error dialog when a
 * check fails, or an ApiError with no dialog from this class when the call itself fails.
 */
package chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistTypeListResponse;
import com.dalveno.generic.response.ChemistTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import exception.ApiDataException;

import app.api.ChemistTypeApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

/**
 * Service to load chemist type
 */
public class ChemistTypeLoader extends BaseRetrofitService {

    /**
     * Derived from the class name, so every response from this service carries the same number,
     * and a listener shared by several services can tell them apart by comparing tags.
     */
    public static Integer tag = ChemistTypeLoader.class.getName().hashCode();


    public ChemistTypeLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles Api response
     *
     * @param response Api response
     */
    private void handleResponse(ChemistTypeListResponse response) {
        // Anything thrown in this block, including from handleBaseResponse, lands in the catch
        // below; a null body also ends there, because either the base check or getData throws on
        // it.
        try {
            handleBaseResponse(response);
            ChemistTypeListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            List<ChemistTypeDTO> chemistTypeList = data.getContent();
            // Only null is rejected; an empty list is passed on to the listener as a valid result.
            if (chemistTypeList == null) {
                throw new ApiDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(chemistTypeList, tag));
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the ApiDataException built from apiName
            // and "Data" or "List" when a part is missing.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
            }
        }

    }

    /**
     * Sends request for chemist type list
     */
    @Override
    public void request() {
        // Prepare the HTTP request
        Retrofit service = RetrofitProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name");
        ChemistTypeApi api = service.create(ChemistTypeApi.class);
        Call<ChemistTypeListResponse> call = api.list(searchCriteria);

        // Show progress
        startProgressDialog();
        // Called before enqueue so that apiName is already set when handleResponse builds its
        // exceptions in the callback.
        setApiName(call);

        //Asynchronous call
        call.enqueue(new ApiCallback<ChemistTypeListResponse>(context) {

            @Override
            public void onResponse(Response<ChemistTypeListResponse> response) {
                // Closed first, so the dialog is gone before the listener reacts to the result.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the listener still gets an ApiError with the same tag, so a caller
                // waiting on this service is always answered.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), tag));
                }
            }
        });
    }

}
