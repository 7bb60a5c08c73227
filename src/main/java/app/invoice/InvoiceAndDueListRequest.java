/*
 * Fetches the per-user invoice and due list from the microservice backend and passes its entries
 * to the listener. request() builds search criteria from the optional EventAgenda given to
 * setFilter, shows a progress dialog and enqueues the call. The callback closes the dialog and
 * hands the body to parseResponse. parseResponse checks the envelope, the data object and the
 * content list, and on any failure shows an error dialog and sends an ApiError tagged with
 * requestTag instead of the list.
 */
package app.invoice;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponseData;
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

import java.util.List;

public class InvoiceAndDueListRequest extends BaseRetrofitService {
    // Identifies this request's results to the listener
    public static Integer requestTag = InvoiceAndDueListRequest.class.getName().hashCode();

    private EventAgenda filter;

    public InvoiceAndDueListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Every exception in the try is caught here, including the ApiDataException for a missing data
     * object or content list, so the caller gets an error result rather than a crash. A null body,
     * which Retrofit gives for non-success HTTP responses, also ends in the catch at the latest
     * when getData is called on it.
     */
    private void parseResponse(InvoiceAndDueListByUserResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceAndDueListByUserResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<InvoiceAndDueByUserDto> dtoList = data.getContent();
            // An empty list still counts as a result and reaches the listener; only a null list is
            // an error.
            if(dtoList == null) throw new ApiDataException(apiName, "Details");

            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(
                        dtoList, requestTag));
        } catch (Exception error) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
        }
    }


    /**
     * The filter is kept on the instance and read by each later request(). If it is null, the
     * criteria go out with no dates and no id lists.
     */
    public void setFilter(EventAgenda filter) {
        this.filter = filter;
    }


    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        // The filter fields are copied as they are: DateUtil formats the start and end dates,
        // attendee ids become the role id list and reminder ids become the market id list.
        if (filter != null) {
            criteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
            criteria.setRoleIdList(filter.getAttendeeIds());
            criteria.setMarketIdList(filter.getReminderIds());
        }

        Call<InvoiceAndDueListByUserResponse> call = apiClient.create(InvoiceDueReportApi.class).listInvoiceAndDueByUser(criteria);

        // The dialog opens only after the call is built. Both callbacks close it first, so it is
        // gone before any error dialog appears.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<InvoiceAndDueListByUserResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // Transport failures skip parseResponse and show no dialog in this method; the
                // listener only gets the ApiError.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestTag));
            }

            @Override
            public void onResponse(Response<InvoiceAndDueListByUserResponse> response) {
                stopProgressDialog();
                parseResponse(response.body());
            }
        });
    }
}
