/*
 * Saves a survey respondent through ExamRespondentApi and reports the new record's id, or an
 * ApiError, to the listener. save sends the DTO on the general Retrofit instance with a progress
 * dialog shown, and both callbacks close it first. handleSaveResponse checks the base response,
 * the data block and the returned id in turn. Any exception is shown in an error dialog and then
 * reported as ApiError under requestCode.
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

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.ExamRespondentApi;

import util.DialogUtils;

public class SurveyRespondentSave extends BaseRetrofitService {

    public SurveyRespondentSave(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that marks save results for a listener shared with other services.
     */
    public static Integer requestCode = SurveyRespondentSave.class.getName().hashCode();

    public void save(SurveyRespondentDTO data) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty SurveyRespondentDTO, so save always sends a
        // request and the listener always hears back, unlike ZendeVikAdd, which returns silently
        // on null.
        if (data == null) data = new SurveyRespondentDTO();
        ExamRespondentApi examRespondentApi = retrofit.create(ExamRespondentApi.class);
        Call<BaseAddResponse> call = examRespondentApi.addExamRespondent(data);
        // setApiName is called before enqueue, so apiName is ready for the ApiDataException
        // messages in handleSaveResponse.
        setApiName(call);
        startProgressDialog();
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the listener learns of the failure.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses; the handler's catch
                // turns the resulting exception into ApiError.
                handleSaveResponse(body);
            }
        });
    }

    /**
     * Handles save response
     *
     * @param body response
     */
    private void handleSaveResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The new record's id is the payload; a null id counts as a failure with the label
            // Details.
            Long id = data.getId();
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(id, requestCode));
        } catch (Exception e) {
            // Shows the exception message, then sends ApiError, so a failed save still produces
            // exactly one listener call.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
