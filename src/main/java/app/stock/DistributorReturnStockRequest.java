/*
 * Fetches the distributor's return-stock list for given criteria and sends it to a
 * RetrofitResponseListener, tagged with requestId. fetchDistributorReturnStock shows a progress
 * dialog and enqueues the call with a plain Retrofit Callback. A 401 refreshes the token. A
 * success or a non-null body goes to handleResponse. Any other response has its error body parsed
 * by Jackson as the same type and handled alike. Failures produce alerts only, and the listener is
 * called only with a list.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.net.HttpURLConnection;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.DistributorStockApi;

public class DistributorReturnStockRequest extends BaseRetrofitService {
    public static Integer requestId = DistributorReturnStockRequest.class.getName().hashCode();

    public DistributorReturnStockRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handleBaseResponse runs first; missing data or a missing list throws ApiDataException, and a
     * null response throws at getData(). The catch shows the message in an alert and sends nothing
     * to the listener.
     */
    private void handleResponse(DistributorReturnStockListResponse response) {
        try {
            handleBaseResponse(response);
            DistributorReturnStockListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException("Data");
            }
            List<ReturnStockDTO> stockList = data.getContent();
            if (stockList == null) {
                throw new ApiDataException("Return Stock List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ServiceResponse(stockList, requestId));
            }
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void fetchDistributorReturnStock(SearchCriteriaDTO criteriaDTO) {
        // criteria is passed to returnStockList unchecked, unlike fetchCurrentStock. The client
        // comes from RetrofitProvider.getRetrofit rather than getApiClient.
        DistributorStockApi apiService = RetrofitProvider.getRetrofit(context).create(DistributorStockApi.class);
        Call<DistributorReturnStockListResponse> responseCall = apiService.returnStockList(criteriaDTO);
        // The dialog starts before enqueue, and each callback branch stops it before anything
        // else.
        startProgressDialog();
        responseCall.enqueue(new Callback<DistributorReturnStockListResponse>() {

            @Override
            public void onResponse(Call<DistributorReturnStockListResponse> call, Response<DistributorReturnStockListResponse> response) {
                stopProgressDialog();
                // Unauthorized: refresh the access token
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        // There is no retry after the refresh. The user gets an alert, the
                        // listener gets nothing, and fetchDistributorReturnStock has to be called
                        // again.
                        TokenRefreshHelper.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    // Retrofit gives a null body for unsuccessful codes, so this branch is
                    // effectively the success path. A successful empty body, such as a 204, still
                    // reaches handleResponse as null and ends in an alert.
                    handleResponse(response.body());
                } else {
                    // Error responses are parsed from the error body as the same response type
                    try {
                        // A failure while reading or parsing the error body shows its own error.
                        String errorText = response.errorBody().string();
                        // errorBody() is non-null for an unsuccessful response; its string() call
                        // above consumes the body, so it is read once.
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorReturnStockListResponse serverResponse =
                                mapper.readValue(errorText, DistributorReturnStockListResponse.class);
                        handleResponse(serverResponse);
                    } catch (Exception ex) {
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorReturnStockListResponse> call, Throwable t) {
                stopProgressDialog();
                // Only an alert is shown; the listener is never told the call failed.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
