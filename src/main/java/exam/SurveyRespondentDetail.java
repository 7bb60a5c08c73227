/*
 * Fetches one survey respondent record by id through ExamRespondentApi and passes the
 * SurveyRespondentDTO, or an ApiError, to the listener. load uses the general Retrofit instance
 * with no access token, shows a progress dialog and enqueues the call. Both callbacks close the
 * dialog before doing anything else. handleDetailsResponse checks the base response, then the data
 * block and the respondent inside it. It reports any exception in an error dialog followed by
 * ApiError under requestCode.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponseData;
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

public class SurveyRespondentDetail extends BaseRetrofitService {

    public SurveyRespondentDetail(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that lets a shared listener recognise respondent details and their errors.
     */
    public static Integer requestCode = SurveyRespondentDetail.class.getName().hashCode();

    /**
     * id is passed straight to getExamRespondentDetails; a null id is not filtered here, whereas
     * ZendeVikDetail.load returns early on null.
     */
    public void load(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamRespondentApi examRespondentApi = retrofit.create(ExamRespondentApi.class);
        Call<ExamRespondentDetailsResponse> call = examRespondentApi.getExamRespondentDetails(id);
        startProgressDialog();
        // setApiName is called before enqueue, so whatever it records is in place before either
        // callback can run.
        setApiName(call);
        call.enqueue(new ApiCallback<ExamRespondentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Closing the dialog comes first so the listener runs with no progress dialog
                // showing.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<ExamRespondentDetailsResponse> response) {
                stopProgressDialog();
                ExamRespondentDetailsResponse body = response.body();
                // A null body from an unsuccessful HTTP response makes the handler throw, and its
                // catch turns that into an ApiError.
                handleDetailsResponse(body);
            }
        });

    }

    /**
     * Handles details response
     *
     * @param body response
     */
    private void handleDetailsResponse(ExamRespondentDetailsResponse body) {
        try {
            handleBaseResponse(body);
            ExamRespondentDetailsResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // The respondent is read from getSurveyRespondent; a missing one throws with the label
            // Details, and the catch shows that in the dialog.
            SurveyRespondentDTO details = data.getSurveyRespondent();
            if (details == null)
                throw new ApiDataException(apiName, "Details");
            // Only the SurveyRespondentDTO is delivered, not the surrounding data block.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(details, requestCode));

        } catch (Exception e) {
            // Every exception in the try block ends here: its message goes to an error dialog,
            // then ApiError goes to the listener.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
