package weekend;

import android.content.Context;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.MonthlyWeekendSubordinateListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import retrofit2.Call;
import retrofit2.Response;

import app.api.WeekendRequestApi;
import app.event.EventMarker;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads the latest weekend requests of the subordinates for the filter's status (title) and month (start date).
 */
public class WeekendRequestApprovalListRequest extends BaseRetrofitService {

    public static Integer requestId = WeekendRequestApprovalListRequest.class.getName().hashCode();

    private EventMarker filter;

    public WeekendRequestApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setFilter(EventMarker filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        // No paging or sort is set here.
        MonthlyWeekendListRequestDto dto = new MonthlyWeekendListRequestDto();
        if (filter != null) {
            dto.setApproveFilter(filter.getTitle());
            // Only the start date is read; its day of month does not matter. Without it, no month
            // or year is sent.
            if (filter.getStartDate() != null) {
                // Calendar.MONTH counts from 0, so March, which is 2, is sent as 3.
                dto.setMonth(filter.getStartDate().get(Calendar.MONTH) + 1);
                dto.setYear(filter.getStartDate().get(Calendar.YEAR));
            }
        }
        // Uses the microservice Retrofit and its response check.
        Call<MonthlyWeekendSubordinateListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(WeekendRequestApi.class).listSubordinateWeekendRequests(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MonthlyWeekendSubordinateListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The listener is always answered, here with an ApiError, so it can end its
                // loading state.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<MonthlyWeekendSubordinateListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(MonthlyWeekendSubordinateListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseListResponseData<Object> data = response.getData();
            // Missing data or list counts as an error. An empty list passes through.
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getContent(), requestId));
        } catch (Exception e) {
            // The dialog shows before the listener gets the error. The message may be null.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
