/*
 * Sends one exam respondent record to the server and reports the id the server returns. submit()
 * replaces a null record with an empty DTO and builds the call with editExamRespondent. It then
 * shows a progress dialog and enqueues the call. handleAddResponse checks that the reply has data
 * and an id, then sends the id to the listener. A missing part, a null body or any other exception
 * shows an error dialog and sends an ApiError instead. A call failure also sends an ApiError.
 */
package exam;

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

import app.api.ExamRespondentApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class SurveyRespondentAddService extends BaseRetrofitService {
    public static Integer requestCode = SurveyRespondentAddService.class.getName().hashCode();

    public SurveyRespondentAddService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks run in order: base response, then data, then id, so the first missing piece decides
     * which ApiDataException is thrown. On success the listener gets the id as a Long, tagged with
     * requestCode.
     */
    private void handleAddResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            // 4. Get response details
            BaseAddResponseData data = body.getData();
            if(data == null){
                throw new ApiDataException(apiName, "Data");
            }
            // 5. Get response details
            Long id = data.getId();
            if(id == null){
                throw new ApiDataException(apiName, "Details");
            }
            // 6. success
            if(retrofitResponseListener != null){
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestCode));
            }
        } catch (Exception e){
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null){
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void submit(SurveyRespondentDTO surveyRespondent) {
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        // 2. Get an instance of ExamRespondentApi interface
        ExamRespondentApi caller = apiClient.create(ExamRespondentApi.class);
        // A null argument is not rejected. An empty DTO is sent in its place, and the server's
        // reply decides the outcome.
        if(surveyRespondent == null){
            surveyRespondent = new SurveyRespondentDTO();
        }
        // 3. Create the service / API call
        Call<BaseAddResponse> call = caller.editExamRespondent(surveyRespondent);
        // 4. Prepare and call asynchronously
        startProgressDialog();
        // Set before enqueue so that errors built in handleAddResponse can name this call.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null){
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // The progress dialog closes before the body is checked, so it is gone even when
                // an error dialog follows.
                stopProgressDialog();
                BaseAddResponse body = response.body();
                handleAddResponse(body);
            }
        });
    }
}
