/*
 * Fetches one exam's details by id and passes the resulting SurveyDTO, or an ApiError, to the
 * listener. load builds the call on the general Retrofit instance without an access token, records
 * the API name, shows a progress dialog and enqueues the call. Both callbacks close the dialog
 * first. handleDetailsResponse checks the response through handleBaseResponse, then requires both
 * the data block and its exam details before delivering them.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamDetailsResponseData;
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

import app.api.ExamApi;

import util.DialogUtils;

public class ExamDetail extends BaseRetrofitService {

    public ExamDetail(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Static key that marks this service's responses in a shared listener, derived from the class
     * name so it stays the same across runs.
     */
    public static Integer requestCode = ExamDetail.class.getName().hashCode();

    /**
     * No null check on id, unlike ZendeVikDetail.load; the request is sent whatever the
     * value.
     */
    public void load(Long id) {
        // The general Retrofit instance is used here, not the exam one used by ExamAnswerSubmit
        // and ExamJoin, and no access token is passed.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamApi examApi = retrofit.create(ExamApi.class);
        Call<ExamDetailsResponse> call = examApi.getExamDetails(id);
        // Here setApiName precedes startProgressDialog; what matters for the callbacks is that
        // both come before enqueue.
        setApiName(call);
        startProgressDialog();
        call.enqueue(new ApiCallback<ExamDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Closing the dialog comes first in both callbacks, so the listener or an error
                // dialog never appears on top of it.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<ExamDetailsResponse> response) {
                stopProgressDialog();
                ExamDetailsResponse body = response.body();
                // A null body, which Retrofit returns for unsuccessful HTTP responses, makes the
                // handler throw inside its try block and end in the ApiError path.
                handleDetailsResponse(body);
            }
        });
    }

    /**
     * Handles details response
     *
     * @param body response
     */
    private void handleDetailsResponse(ExamDetailsResponse body) {
        try {
            handleBaseResponse(body);
            // Each missing level throws ApiDataException with its own label, Data or Details, so
            // the error dialog shows which part was absent.
            ExamDetailsResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            SurveyDTO details = data.getExamDetails();
            if (details == null) throw new ApiDataException(apiName, "Details");
            // Only the SurveyDTO is delivered; the rest of the data block is not passed on.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(details, requestCode));
        } catch (Exception e) {
            // Every exception in the try block, ApiDataException or otherwise, is shown in an
            // error dialog and then reported to the listener as ApiError under the same
            // requestCode.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
