/*
 * Fetches the current stock of products for given criteria and sends the stock list to a
 * RetrofitResponseListener, tagged with requestId. fetchCurrentStock enqueues the call with a
 * plain Retrofit Callback and routes the outcome by status. A 401 triggers a token refresh. A
 * success or a non-null body goes to handleResponse. Any other response has its error body parsed
 * by Jackson into the same type and handled the same way. Every failure path ends in an alert
 * only, and the listener is called only with a stock list.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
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

public class CurrentStockRequest extends BaseRetrofitService {
    public static Integer requestId = CurrentStockRequest.class.getName().hashCode();

    public CurrentStockRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Missing data or a missing stock list throws ApiDataException, as does a null response via
     * getData(). Unlike the location requests, the catch only shows an alert and does not notify
     * the listener, so a caller waiting on requestId hears nothing on error.
     */
    private void handleResponse(CurrentStockOfProductsListResponse response) {
        try {
            handleBaseResponse(response);
            CurrentStockOfProductsListResponseData data = response.getData();
            if (data == null) {
                throw new ApiDataException("Data");
            }
            List<ProductStockDTO> stockList = data.getContent();
            if (stockList == null) {
                throw new ApiDataException("Stock List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ServiceResponse(stockList, requestId));
            }
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void fetchCurrentStock(SearchCriteriaDTO criteriaDTO) {
        // A null criteria returns before any dialog or call, so neither the listener nor an alert
        // is triggered.
        if (criteriaDTO == null) {
            return;
        }
        DistributorStockApi apiService = RetrofitProvider.getApiClient(context).create(DistributorStockApi.class);
        Call<CurrentStockOfProductsListResponse> responseCall = apiService.currentStockOfProducts(criteriaDTO);
        startProgressDialog();
        responseCall.enqueue(new Callback<CurrentStockOfProductsListResponse>() {
            @Override
            public void onResponse(Call<CurrentStockOfProductsListResponse> call, Response<CurrentStockOfProductsListResponse> response) {
                stopProgressDialog();
                // Unauthorized: refresh the access token
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        // The request is not retried after the refresh. Only an alert follows and
                        // the listener is not called, so the caller must call fetchCurrentStock
                        // again.
                        TokenRefreshHelper.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    // Retrofit leaves body null on an unsuccessful response, so in practice this
                    // is the success branch. A successful empty body, such as a 204, arrives as
                    // null and ends in handleResponse's alert.
                    handleResponse(response.body());
                } else {
                    // Error responses are parsed from the error body as the same response type
                    try {
                        // A failure while reading or parsing the error body shows its own error.
                        String errorText = response.errorBody().string();
                        // A new mapper is made for each error response; errorBody().string() above
                        // consumes the body, so it is read only this once.
                        ObjectMapper mapper = new ObjectMapper();
                        CurrentStockOfProductsListResponse serverResponse =
                                mapper.readValue(errorText, CurrentStockOfProductsListResponse.class);
                        handleResponse(serverResponse);
                    } catch (Exception ex) {
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentStockOfProductsListResponse> call, Throwable t) {
                stopProgressDialog();
                // The listener is not called here, so the caller only sees the alert.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
