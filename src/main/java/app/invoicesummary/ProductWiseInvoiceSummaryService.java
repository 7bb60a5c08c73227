/*
 * Fetches the product-wise invoice summary through the microservice Retrofit client and forwards
 * the list it contains. fetchProductWiseInvoiceSummary prepares the call, starts the progress
 * dialog, sets the API name and enqueues the call. The callback stops the dialog and routes the
 * body to handleProductWiseSummaryResponse, or sends an ApiError when the call itself fails.
 * productWiseRequestId marks every reply.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.InvoiceSummaryReportApi;

import util.DialogUtils;

public class ProductWiseInvoiceSummaryService extends BaseRetrofitService {
    /**
     * Listener-side tag for this service; as the String hash of the fully qualified class name, it
     * does not change between runs.
     */
    public static Integer productWiseRequestId =
            ProductWiseInvoiceSummaryService.class.getName().hashCode();

    public ProductWiseInvoiceSummaryService(
            Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleProductWiseSummaryResponse(ProductWiseInvoiceSummaryResponse response) {
        try {
            // Checked first; a null body cannot get past both this call and getData, so it lands
            // in the catch.
            handleBaseMicroServiceResponse(response);
            ProductWiseInvoiceSummaryResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            // There is no null check on the list itself, unlike the data object above; a null list
            // is forwarded as is.
            List<ProductWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, productWiseRequestId));
            }
        } catch (Exception ex) {
            // Shows the exception message in an error dialog, then sends the listener an ApiError
            // with the same tag.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(
                        new ServiceResponse(new ApiError(), productWiseRequestId));
            }
        }
    }

    public void fetchProductWiseInvoiceSummary(InvoiceSummaryRequest request) {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<ProductWiseInvoiceSummaryResponse> call =
                apiClient.create(InvoiceSummaryReportApi.class).getProductWiseInvoiceSummary(request);
        startProgressDialog();
        // Must come before enqueue, since the handler reads apiName when it raises
        // ApiDataException.
        setApiName(call);
        call.enqueue(
                new ApiCallback<ProductWiseInvoiceSummaryResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Failure path: the dialog is closed and an ApiError sent, with no error
                        // dialog raised here.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), productWiseRequestId));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<ProductWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        handleProductWiseSummaryResponse(response.body());
                    }
                });
    }
}
