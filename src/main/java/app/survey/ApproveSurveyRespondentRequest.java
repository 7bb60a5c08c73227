/*
 * Sends an approve or disapprove decision for a survey respondent and reports the outcome.
 * approve() builds an ApproveDisapproveDTO from the id, the flag and the note after normalizing
 * the note. It shows a progress dialog and enqueues the call. The callback closes the dialog and
 * passes the body, together with the flag captured for that call, to parseResponse. If the
 * envelope check fails, the data is missing or the server says the call did not succeed, it shows
 * an error dialog and sends an ApiError tagged with requestTag.
 */
package app.survey;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

import util.CompareUtils;
import util.DialogUtils;

import exception.ApiDataException;

public class ApproveSurveyRespondentRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = ApproveSurveyRespondentRequest.class.getName().hashCode();

    public ApproveSurveyRespondentRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener receives the approved flag sent with this call, not anything from
     * the server data.
     */
    private void parseResponse(BaseApproveResponse response, Boolean approved) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if(data == null) throw new ApiDataException(apiName, "Data");
            // A reply with data but a false success flag counts as an error. The listener then
            // gets an ApiError, not the flag that was sent.
            if(data.getSuccess() == false) throw new ApiDataException(apiName, "Details");

            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(
                        approved, requestTag));
        } catch (Exception error) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }


    /**
     * The decision goes with this call's callback to parseResponse, so overlapping calls each
     * report their own.
     */
    public void approve(Long id, final Boolean approved, String approvalNote){
        // This request uses the general Retrofit client, and its replies are checked with
        // handleBaseResponse.
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        // The note is passed through CompareUtils.normalize before it is sent; the id and the flag
        // go as given.
        dto.setApprovalNote(CompareUtils.normalize(approvalNote));
        Call<BaseApproveResponse> call = apiClient.create(SurveyRespondentApi.class).approveSurveyRespondent(dto);

        // The dialog is opened before enqueueing, so every path out of the call has to close it;
        // both callbacks do.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // A transport failure sends the ApiError straight away and never reaches
                // parseResponse or its error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                // approved is a final parameter captured by this callback, which is how the
                // decision reaches parseResponse.
                parseResponse(response.body(), approved);
            }
        });
    }
}
