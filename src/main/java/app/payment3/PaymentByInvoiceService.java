/*
 * Submits a payment against an invoice to the microservice backend, choosing the endpoint from the
 * user's permissions, and reports the id of the created record. submitPaymentByInvoice reads two
 * invoice payment permissions, picks the entry or the collect endpoint, and queues that call
 * behind a progress dialog that both callbacks dismiss. handleAddResponse validates the reply and
 * sends the listener the new id, or an ApiError after an error dialog, tagged with requestCode.
 */
package app.payment3;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

import app.menu.PermissionUtil;
import app.menu.RetrofitProvider;

import app.api.PaymentApi;

import app.lookup.Permission;

import util.DialogUtils;

public class PaymentByInvoiceService extends BaseRetrofitService {

    public static Integer requestCode = PaymentByInvoiceService.class.getName().hashCode();

    public PaymentByInvoiceService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            // Any exception here, including one raised by a null body, is caught below and becomes
            // an error dialog plus an ApiError.
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            Long id = data.getId();
            // Data without an id counts as a failure, labelled "Details".
            if (id == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }

    public void submitPaymentByInvoice(PaymentByInvoiceRequest dto) {
        // A null request returns before anything runs, so the listener gets no callback.
        if (dto == null) return;
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        PaymentApi api = apiClient.create(PaymentApi.class);
        // Both permissions are read before a choice is made, and entry takes precedence. If both
        // are held, entryPaymentForInvoice is used; if only the collect permission is held,
        // collectPaymentForInvoice is used.
        boolean byInvoice = PermissionUtil.hasPermission(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS);
        boolean byDeliveredInvoice = PermissionUtil.hasPermission(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS);
        // The endpoint depends on which invoice payment permission the user holds.
        Call<BaseMicroServiceAddResponse> call = null;
        if (byInvoice) call = api.entryPaymentForInvoice(dto);
        else if (byDeliveredInvoice) call = api.collectPaymentForInvoice(dto);
        // With neither permission the method returns silently: no progress dialog, no request and
        // no listener callback.
        if (call == null) return;
        // The progress dialog is started only once an endpoint has been chosen, so the early
        // returns above never leave a dialog open.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }
}
