/*
 * Loads one survey respondent by id and passes the SurveyRespondentDTO to the listener.
 * fetchDetails() shows a progress dialog and enqueues the lookup. The callback closes the dialog
 * and passes the body to parseResponse. parseResponse checks the base envelope, the data object
 * and the nested respondent. A failure at any of these steps, or a null body, shows an error
 * dialog and sends an ApiError tagged with requestTag.
 */
package app.survey;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.SurveyRespondentApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import exception.ApiDataException;

public class SurveyRespondentDetailsRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = SurveyRespondentDetailsRequest.class.getName().hashCode();

    public SurveyRespondentDetailsRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * The respondent sits inside the data object. Either level being null counts as a
     * missing-details error, reported through the same catch as any other exception.
     */
    private void parseResponse(SurveyRespondentDetailsResponse response){
        try {
            handleBaseResponse(response);
            SurveyRespondentDetailsResponseData data = response.getData();
            if(data == null) throw new ApiDataException(apiName, "Data");
            SurveyRespondentDTO dto = data.getSurveyRespondent();
            if(dto == null) throw new ApiDataException(apiName, "Details");

            if(retrofitResponseListener != null) retrofitResponseListener.onResponse(
                    new ServiceResponse(dto, requestTag));
        } catch (Exception error){
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }

    /**
     * The id goes to the API without a null check. Every call adds its own callback, and both
     * callbacks share the same listener and requestTag.
     */
    public void fetchDetails(Long id){
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        // The general Retrofit client is used, which matches the handleBaseResponse check in
        // parseResponse.
        Call<SurveyRespondentDetailsResponse> call = apiClient.create(SurveyRespondentApi.class).getSurveyRespondentDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<SurveyRespondentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // A transport failure skips parseResponse and its error dialog; the listener gets
                // only an ApiError.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<SurveyRespondentDetailsResponse> response) {
                // The dialog is closed before parsing, so any error dialog from parseResponse is
                // not covered by it.
                stopProgressDialog();
                parseResponse(response.body());
            }
        });
    }
}
