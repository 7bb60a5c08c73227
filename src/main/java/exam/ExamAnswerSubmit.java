/*
 * Sends one exam answer to the exam service and reports the outcome to a listener. submit builds
 * the call with the stored access token, shows a progress dialog and enqueues it. Either callback
 * first closes the dialog. A failure yields an ApiError, while a response goes through
 * handleSubmitResponse, which delivers the server's boolean flag. Every outcome reaches the
 * listener under the same requestCode.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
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
import app.menu.TokenPrefs;

import app.api.ExamApi;

import util.DialogUtils;

public class ExamAnswerSubmit extends BaseRetrofitService {
    public ExamAnswerSubmit(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Tells this service's responses apart when one listener serves several services;
     * String.hashCode of the fully qualified class name gives the same value on every run of the
     * same build.
     */
    public static Integer requestCode = ExamAnswerSubmit.class.getName().hashCode();

    public void submit(SubmitAnswerRequest requestData) {
        // Uses the exam-specific Retrofit instance, unlike ExamDetail and ExamList, and sends the
        // access token with the request.
        Retrofit retrofit = RetrofitProvider.getExamRetrofit(context);
        ExamApi examApi = retrofit.create(ExamApi.class);

        Call<BaseAddResponse> call = examApi.submitAnswer(TokenPrefs.getAccessToken(context), requestData);
        startProgressDialog();
        // setApiName runs before enqueue, so whatever it records from the call is in place before
        // either callback runs; the handler passes apiName into ApiDataException.
        setApiName(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the listener is told, so the listener does not run
                // with the dialog still showing.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses; the handler's catch
                // block turns the resulting exception into an ApiError.
                handleSubmitResponse(body);
            }
        });
    }


    /**
     * Handles submit response
     *
     * @param body response
     */
    private void handleSubmitResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            // With a null body this line throws and the catch path reports an ApiError; a missing
            // data block throws ApiDataException labelled Data.
            BaseAddResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The listener gets only this boolean as its payload, not the data object; both true
            // and false travel the success path.
            boolean status = data.isValue();
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(status, requestCode));
        } catch (Exception e) {
            // Any exception, whether from handleBaseResponse, a null body or ApiDataException,
            // shows its message in an error dialog and then sends ApiError, so the listener hears
            // back in every case.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
