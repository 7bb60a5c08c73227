/*
 * Sends a survey respondent through the API's addSurveyRespondent call and reports the id the
 * server returns. save() sends the DTO, or an empty one if it is null, shows a progress dialog and
 * enqueues the call. The callback closes the dialog and passes the body to parseResponse.
 * parseResponse checks the envelope, the data and the returned id. On any failure it shows an
 * error dialog and sends an ApiError tagged with requestTag.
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

public class SurveyRespondentSaveRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = SurveyRespondentSaveRequest.class.getName().hashCode();

    public SurveyRespondentSaveRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Success is signalled only by a non-null id in the data. The listener receives that Long, and
     * a null body, data or id turns into an ApiError.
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


    public void save(SurveyRespondentDTO dto){
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        // A null DTO is swapped for an empty one rather than rejected, so the call is always made.
        if (dto == null) dto = new SurveyRespondentDTO();
        // This uses addSurveyRespondent on SurveyRespondentApi. The add request in the same
        // package uses editSurveyRespondent.
        Call<BaseAddResponse> call = apiClient.create(SurveyRespondentApi.class).addSurveyRespondent(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // A transport failure reports an ApiError directly, with no error dialog from this
                // method.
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
