/*
 * Fetches invoice and due totals per user from the microservice backend and passes the single
 * totals object to the listener. It builds the same criteria from an optional EventAgenda as the
 * list request. The flow is the same too: progress dialog, enqueued call, then parseResponse.
 * parseResponse checks the envelope and that the data object is present. Any failure shows an
 * error dialog and sends an ApiError with requestTag.
 */
package app.invoice;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.generic.response.InvoiceAndDueReportTotalResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.InvoiceDueReportApi;
import app.event.EventAgenda;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceAndDueTotalRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = InvoiceAndDueTotalRequest.class.getName().hashCode();

    private EventAgenda filter;

    public InvoiceAndDueTotalRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The data object itself is the result, with no nested content to check. The listener receives
     * the InvoiceAndDueTotal, or an ApiError if the envelope check throws, the data is null or the
     * body is null.
     */
    private void parseResponse(InvoiceAndDueReportTotalResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceAndDueTotal dto = response.getData();
            if (dto == null) throw new ApiDataException(apiName, "Data");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(
                        dto, requestTag));
        } catch (Exception error) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }


    /**
     * The filter set here applies to every later request() until it is replaced. A null filter
     * sends empty criteria, with no date range and no id lists.
     */
    public void setFilter(EventAgenda filter) {
        this.filter = filter;
    }


    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        // Attendee ids go into the role id list and reminder ids into the market id list. Both
        // dates pass through DateUtil.formatDate before they are sent.
        if (filter != null) {
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            criteria.setRoleIdList(filter.getAttendeeIds());
            criteria.setMarketIdList(filter.getReminderIds());
        }

        Call<InvoiceAndDueReportTotalResponse> call = apiClient.create(InvoiceDueReportApi.class).getInvoiceAndDueTotalByUser(criteria);

        // The progress dialog is shown once per call and closed in either callback before the
        // result is handled.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<InvoiceAndDueReportTotalResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // On failure the error goes to the listener without calling parseResponse, so no
                // error dialog is raised in this method.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<InvoiceAndDueReportTotalResponse> response) {
                stopProgressDialog();
                parseResponse(response.body());
            }
        });
    }
}
