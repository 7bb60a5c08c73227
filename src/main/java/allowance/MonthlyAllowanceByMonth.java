/*
 * Fetches the current user's monthly allowance details for the year and month held in a Charge and
 * hands the parsed data to a listener. fetchDetailsByMonth enqueues the microservice call behind a
 * progress dialog. Both callbacks close the dialog first. A network failure yields an ApiError. A
 * reply goes through handleDetailsResponse, which emits either the response data or, after an
 * error dialog, an ApiError, all tagged with requestId.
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

import model.Charge;

public class MonthlyAllowanceByMonth extends BaseRetrofitService {

    /**
     * Identifies this service's results to a shared listener; derived deterministically from the
     * class name.
     */
    public static Integer requestId = MonthlyAllowanceByMonth.class.getName().hashCode();

    public MonthlyAllowanceByMonth(
            Context context,
            RetrofitResponseListener retrofitResponseListener
    ) {
        super(context, retrofitResponseListener);
    }

    public void fetchDetailsByMonth(Charge charge) {
        // Without a Charge there is nothing to query, so the call returns silently: no dialog and
        // no listener callback.
        if (charge == null) return;
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyAllowanceApi monthlyAllowanceApi = apiClient.create(MonthlyAllowanceApi.class);
        // Year and month are passed straight from the Charge in that order; no range check is made
        // here.
        Call<MonthlyAllowanceDetailsResponse> call = monthlyAllowanceApi.getSelfDetails(charge.getYear(), charge.getMonth());
        startProgressDialog();
        // Must run before enqueue so the call's name is recorded before any callback runs.
        setApiName(call);
        call.enqueue(
                new ApiCallback<MonthlyAllowanceDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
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
                        // For non-2xx replies Retrofit's body() is null; that reaches the handler
                        // as null.
                        handleDetailsResponse(response.body());
                    }
                }
        );
    }

    private void handleDetailsResponse(MonthlyAllowanceDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                // The data object is forwarded without a null check, so a successful reply with no
                // data reaches the listener as a ServiceResponse carrying null.
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(), requestId));
            }
        } catch (Exception ex) {
            // A base check failure, or a NullPointerException from a null body, is shown to the
            // user and then reported as an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }

}
