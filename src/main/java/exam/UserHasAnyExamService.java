/*
 * Sends an exam id to the server and passes the returned flag on to a listener as a Boolean.
 * checkUserHasAnyExam builds the call, records its name, shows a progress dialog and enqueues the
 * call. handleResponse checks the base response and the data object, then forwards the flag. Any
 * exception there shows an error dialog and sends an ApiError. A call failure sends an ApiError
 * without a dialog.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.response.UserHasAnyExamResponse;
import com.dalveno.generic.response.UserHasAnyExamResponseData;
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
import util.DialogUtils;

import app.api.ExamApi;

public class UserHasAnyExamService extends BaseRetrofitService {
    public static Integer requestCode = UserHasAnyExamService.class.getName().hashCode();

    public UserHasAnyExamService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only the data object is checked. The flag read from it is forwarded as is, inside a
     * ServiceResponse tagged with requestCode.
     */
    private void handleResponse(UserHasAnyExamResponse body) {
        try {
            handleBaseResponse(body);
            // 4. Check data
            UserHasAnyExamResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // 5. Get response details
            Boolean userHasAnyExam = data.isUserHasAnyExam();
            // 6. success
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(userHasAnyExam, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    /**
     * examId goes to the API call unchanged. Nothing here checks it for null.
     */
    public void checkUserHasAnyExam(Long examId) {
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        // 2. Get an instance of ExamApi interface
        ExamApi caller = apiClient.create(ExamApi.class);
        // 3. Create the service / API call
        Call<UserHasAnyExamResponse> call = caller.checkUserHasAnyExam(examId);
        // 4. Asynchronously call the REST API
        setApiName(call);
        // Here the name is set before the dialog starts. Both happen before enqueue, and that is
        // the order that matters for apiName.
        startProgressDialog();
        call.enqueue(new ApiCallback<UserHasAnyExamResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<UserHasAnyExamResponse> response) {
                // A null body from an unsuccessful reply is passed on and ends in handleResponse's
                // catch, which sends an ApiError.
                stopProgressDialog();
                UserHasAnyExamResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
