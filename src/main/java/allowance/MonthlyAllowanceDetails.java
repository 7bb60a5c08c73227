/*
 * Loads the monthly allowance details for one record id from the microservice API and passes the
 * data to a listener. fetchDetails enqueues the request behind a progress dialog. The failure
 * callback reports an ApiError. The response callback sends the body through
 * handleDetailsResponse, which forwards the data or shows an error dialog and reports an ApiError.
 * Each outcome carries requestId.
 */
package allowance;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.response.MonthlyAllowanceDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

public class MonthlyAllowanceDetails extends BaseRetrofitService {

    /**
     * Tag on each ServiceResponse so a listener can route replies from this service; it is the
     * class name's hash.
     */
    public static Integer requestId = MonthlyAllowanceDetails.class.getName().hashCode();

    public MonthlyAllowanceDetails(
            Context context,
            RetrofitResponseListener retrofitResponseListener
    ) {
        super(context, retrofitResponseListener);
    }

    public void fetchDetails(Long id) {
        // The id is passed through as given; nothing here rejects a null id before the request is
        // built and enqueued.
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyAllowanceApi monthlyAllowanceApi = apiClient.create(MonthlyAllowanceApi.class);
        Call<MonthlyAllowanceDetailsResponse> call = monthlyAllowanceApi.getDetails(id);
        startProgressDialog();
        // Recorded before enqueue so it is in place before either asynchronous callback fires.
        setApiName(call);
        call.enqueue(
                new ApiCallback<MonthlyAllowanceDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The dialog is closed first on both paths, so it never stays open after a
                        // reply or failure.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), requestId)
                            );
                        }
                    }

                    @Override
                    public void onResponse(Response<MonthlyAllowanceDetailsResponse> response) {
                        stopProgressDialog();
                        // Retrofit leaves body() null for unsuccessful HTTP statuses, so the
                        // handler may receive null.
                        handleDetailsResponse(response.body());
                    }
                }
        );
    }

    private void handleDetailsResponse(MonthlyAllowanceDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                // Data is forwarded as is; a null data field reaches the listener as a null
                // payload rather than an error.
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(), requestId));
            }
        } catch (Exception ex) {
            // Errors from the base check, or a NullPointerException from a null body, produce a
            // dialog and one ApiError callback.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }

}
