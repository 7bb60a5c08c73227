/*
 * Requests the list of subordinates' monthly claim expenses from the microservice API, narrowed by
 * an optional filter, and returns the list to a listener. A caller sets the filter, then calls
 * request. request copies the filter's month, year and ids into a request DTO, fills any missing
 * period with the current one, and enqueues the call behind a progress dialog. handleListResponse
 * checks that both the data block and its content list exist. It then emits the list, or an
 * ApiError after an error dialog, tagged with requestId.
 */
package allowance;

import android.content.Context;

import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceSubordinateDto;
import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceSubordinateListRequestDto;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponse;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

import exception.ApiDataException;

import util.DialogUtils;

import app.api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import app.event.EventPayment;

import model.Charge;

public class SubordinateClaimList extends BaseRetrofitService {

    /**
     * Per-class tag so a shared listener can tell this list's replies from other services'.
     */
    public static Integer requestId = SubordinateClaimList.class.getName().hashCode();

    /**
     * Optional criteria read each time request runs; null means no market, role or user narrowing
     * and the current period.
     */
    private EventPayment filter;

    public SubordinateClaimList(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only stored; nothing is sent until request is called, and the filter stays in place for
     * later calls.
     */
    public void setFilter(EventPayment filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        // prepare request
        Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyAllowanceApi monthlyAllowanceApi = apiClient.create(MonthlyAllowanceApi.class);
        MonthlyAllowanceSubordinateListRequestDto dto = new MonthlyAllowanceSubordinateListRequestDto();
        // Maps the filter's parts onto the DTO: location id to marketId, provider id to roleId,
        // status id to userId. A null part leaves its DTO field unset.
        if (filter != null) {
            if (filter.getCharge() != null) {
                dto.setMonth(filter.getCharge().getMonth());
                dto.setYear(filter.getCharge().getYear());
            }
            if (filter.getLocation() != null) {
                dto.setMarketId(filter.getLocation().getId());
            }
            if (filter.getProvider() != null) {
                dto.setRoleId(filter.getProvider().getId());
            }
            if (filter.getStatus() != null) {
                dto.setUserId(filter.getStatus().getId());
            }
        }
        // If either month or year is missing, both are replaced together. For example, a Charge
        // with month 3 and year null gives up its month and the request uses Charge.current() for
        // both, so month and year always come from the same source.
        if (dto.getMonth() == null || dto.getYear() == null) {
            Charge charge = Charge.current();
            dto.setMonth(charge.getMonth());
            dto.setYear(charge.getYear());
        }
        // call API
        Call<SubordinateListMonthlyClaimExpenseResponse> call = monthlyAllowanceApi.listSubordinates(dto);
        startProgressDialog();
        // Set before enqueue so apiName is in place for the exceptions thrown in
        // handleListResponse.
        setApiName(call);
        call.enqueue(
                new ApiCallback<SubordinateListMonthlyClaimExpenseResponse>(context) {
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
                    public void onResponse(Response<SubordinateListMonthlyClaimExpenseResponse> response) {
                        stopProgressDialog();
                        // Retrofit's body() is null for non-2xx statuses; the handler's catch
                        // absorbs the resulting NullPointerException.
                        handleListResponse(response.body());
                    }
                }
        );
    }

    private void handleListResponse(SubordinateListMonthlyClaimExpenseResponse subordinateListMonthlyClaimExpenseResponse) {
        try {
            handleBaseMicroServiceResponse(subordinateListMonthlyClaimExpenseResponse);
            SubordinateListMonthlyClaimExpenseResponseData data = subordinateListMonthlyClaimExpenseResponse.getData();
            // Missing data and missing content are reported as separate ApiDataExceptions, "Data"
            // and "Details", both naming apiName.
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<MonthlyAllowanceSubordinateDto> list = data.getContent();
            // Only a null content list is an error; an empty list passes and reaches the listener
            // as an empty result.
            if (list == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, requestId));
            }

        } catch (Exception e) {
            // Every failure in the checks shows the message in a dialog and then sends one
            // ApiError to the listener.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }

}
