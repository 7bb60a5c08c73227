/*
 * Joins the user to one exam on the exam service and passes the server's join data to the
 * listener. The caller sets examId first, through setExamId or the public field, and then calls
 * request. request wraps the id in a JoinExamRequest and sends it with the access token. The
 * response path checks the data block and its content before delivering the whole data object.
 * Failures of any kind reach the listener as ApiError under requestCode.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.AnswerJoinResponseData;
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

public class ExamJoin extends BaseRetrofitService {
    /**
     * Read only when request runs; if it was never set, the JoinExamRequest goes out with a null
     * exam id.
     */
    public Long examId;

    public ExamJoin(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that lets a shared listener tell join results apart from other services' results.
     */
    public static Integer requestCode = ExamJoin.class.getName().hashCode();

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    /**
     * Overrides the base request entry point, so it takes no arguments and relies on examId having
     * been set beforehand.
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getExamRetrofit(context);
        ExamApi examApi = retrofit.create(ExamApi.class);
        // A fresh request object is built on every call, so the examId current at call time is the
        // one sent.
        JoinExamRequest joinExamRequest = new JoinExamRequest();
        joinExamRequest.setExamId(examId);
        Call<AnswerJoinResponse> call = examApi.joinExam(TokenPrefs.getAccessToken(context), joinExamRequest);
        startProgressDialog();
        // setApiName is called before enqueue, so apiName is in place for the ApiDataException
        // messages built in handleJoinResponse.
        setApiName(call);
        call.enqueue(new ApiCallback<AnswerJoinResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the listener is told about the failure.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<AnswerJoinResponse> response) {
                stopProgressDialog();
                AnswerJoinResponse body = response.body();
                // A null body from an unsuccessful HTTP response makes the handler throw, and its
                // catch reports ApiError.
                handleJoinResponse(body);
            }
        });

    }

    /**
     * Handles join response
     *
     * @param body response
     */
    private void handleJoinResponse(AnswerJoinResponse body) {
        try {
            handleBaseResponse(body);
            AnswerJoinResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // Content only has to be non-null; its size or value is not checked here, and a null
            // one is reported with the label List.
            if (data.getContent() == null)
                throw new ApiDataException(apiName, "List");
            // The listener receives the whole AnswerJoinResponseData, not only its content, unlike
            // ExamList, which hands over the list alone.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(data, requestCode));
        } catch (Exception e) {
            // Shows the exception message in an error dialog, then still notifies the listener
            // with ApiError so the caller is not left waiting.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
