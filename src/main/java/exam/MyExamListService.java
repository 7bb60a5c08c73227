/*
 * Loads one page of the current user's exams, with a flag choosing between upcoming-only and all,
 * and passes the page to a listener. loadMyExams uses the token client and reads the access token
 * from TokenPrefs at call time. It sends the token with the inherited paging fields and the flag.
 * The callback captures the flag and hands it to handleListResponse. That method checks data and
 * content, calls requestNextPage, and wraps the data, the flag and the server timestamp in a
 * MyExamListCustomResponse. Errors in the reply show a dialog and send an ApiError. A call failure
 * sends an ApiError only.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.MyExamListResponseData;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;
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
import util.DialogUtils;

import app.api.ExamApi;

public class MyExamListService extends BaseRetrofitService {
    /**
     * Attached to every ServiceResponse from this class, so a listener shared with other services
     * can compare against it.
     */
    public static Integer requestCode = MyExamListService.class.getName().hashCode();

    public MyExamListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * upcomingOnly is the flag of the call this reply answers, so the result can say which list it
     * is; the response itself does not carry it.
     */
    private void handleListResponse(MyExamListResponse body, boolean upcomingOnly) {
        try {
            handleBaseResponse(body);
            // 4. Get response details
            MyExamListResponseData data = body.getData();
            // 5. Check Data
            if(data == null){
                throw new ApiDataException(apiName, "Data");
            }
            // 6. Check content
            if(data.getContent() == null){
                throw new ApiDataException(apiName, "List");
            }
            // 7. Request next page if necessary
            requestNextPage(data);
            // 8. success
            if(retrofitResponseListener != null){
                // prepare response
                MyExamListCustomResponse response = new MyExamListCustomResponse();
                response.setResponseData(data);
                response.setUpcoming(upcomingOnly);
                // Taken from the reply body rather than from the device clock.
                response.setServerTimeStamp(body.getTimestamp());
                // notify
                retrofitResponseListener.onResponse(new ServiceResponse(response, requestCode));
            }
        } catch(Exception e){
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null){
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    /**
     * Each call starts one request. The flag is final so the anonymous callback can pass the same
     * value on to handleListResponse.
     */
    public void loadMyExams(final boolean upcomingOnly) {
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getTokenApiClient(context);
        // 2. Get an instance of ExamApi interface
        ExamApi caller = apiClient.create(ExamApi.class);
        // 3. Create the service / API call
        String token = TokenPrefs.getAccessToken(context);
        // The token is read now rather than at construction, so a token saved in between is still
        // used.
        Call<MyExamListResponse> call = caller.listMyExams(token, pageNumber, recordPerPage, upcomingOnly);
        // 4. Prepare and call asynchronously
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MyExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null){
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<MyExamListResponse> response) {
                // A reply with a null body still reaches handleListResponse, and it ends in that
                // method's catch.
                stopProgressDialog();
                MyExamListResponse body = response.body();
                handleListResponse(body, upcomingOnly);
            }
        });
    }
}
