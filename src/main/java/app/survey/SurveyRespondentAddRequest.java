/*
 * Sends a survey respondent through the API's editSurveyRespondent call and reports the id the
 * server returns. add() sends the DTO, or an empty one if it is null, shows a progress dialog and
 * enqueues the call. The callback closes the dialog and passes the body to parseResponse.
 * parseResponse checks the envelope, the data and the returned id; on any failure it shows an
 * error dialog and sends an ApiError under requestTag.
 */
package app.survey;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class SurveyRespondentAddRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = SurveyRespondentAddRequest.class.getName().hashCode();

    public SurveyRespondentAddRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener gets only the Long id from the response data, not the DTO that was
     * sent. A null body, null data or null id all lead to the error result.
     */
    private void parseResponse(BaseAddResponse response){
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new ApiDataException(apiName, "Data");
            Long id = data.getId();
            if(id == null) throw new ApiDataException(apiName, "Details");
            if(retrofitResponseListener != null) retrofitResponseListener.onResponse(
                    new ServiceResponse(id, requestTag));
        } catch (Exception error){
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }

    public void add(SurveyRespondentDTO dto){
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced with an empty SurveyRespondentDTO, so a request is still
        // sent and the server decides the result.
        if(dto == null) dto = new SurveyRespondentDTO();
        // This uses editSurveyRespondent on SurveyRespondentApi. The sibling save request uses
        // addSurveyRespondent.
        Call<BaseAddResponse> call = apiClient.create(SurveyRespondentApi.class).editSurveyRespondent(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // A transport failure gives the listener an ApiError and does not pass through
                // parseResponse.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                parseResponse(response.body());
            }
        });
    }
}
