/*
 * Loads doctor visit plans page by page from the main API, using a filter built from the setters,
 * and delivers either the plan list or the whole response data to the listener. Callers set the
 * user, doctor, date, filter type and return mode, then call request. request builds the search
 * criteria from those fields and the inherited paging values and enqueues the call behind a
 * progress dialog. handleVisitPlanListResponse validates the reply and calls requestNextPage
 * before notifying the listener, and all replies are tagged with visitPlanRequestId.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;

import app.api.DoctorVisitPlanApi;

import app.lookup.ApprovalStatus;

import util.DateUtil;
import util.DialogUtils;

public class DoctorVisitPlanListService extends BaseRetrofitService {

    /**
     * Tag from the class name's hash so a shared listener can tell these replies apart.
     */
    public static Integer visitPlanRequestId = DoctorVisitPlanListService.class.getName().hashCode();

    /**
     * Null means no date filter; otherwise filterType decides how the date is applied.
     */
    private Calendar filterDate;
    private Long doctorId;
    // if true then the entire response will be returned
    private boolean returnFullResponse;
    private int filterType;
    /**
     * When null, request falls back to NetworkUtil.getUserId for the current context.
     */
    private Long userId;

    public DoctorVisitPlanListService(
            Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleVisitPlanListResponse(DoctorVisitPlanListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitPlanListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<DoctorVisitPlanDTO> list = data.getContent();
            // A null content list is rejected, so the list path never delivers null.
            if (list == null) throw new ApiDataException(apiName, "Details");
            // Called before the listener is notified, with the same data object that may then be
            // delivered.
            requestNextPage(data);
            if (returnFullResponse) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(data, visitPlanRequestId));
                }
            } else {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ServiceResponse(list, visitPlanRequestId));
                }
            }
        } catch (Exception ex) {
            // Exceptions, including any from requestNextPage, show an error dialog and send an
            // ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), visitPlanRequestId));
            }
        }
    }

    public void setFilterDate(Calendar date) {
        this.filterDate = date;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setReturnFullResponse(boolean returnFullResponse) {
        this.returnFullResponse = returnFullResponse;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // pageNumber and recordPerPage are inherited fields and are not set anywhere in this
        // class.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setUserId((userId != null) ? userId : NetworkUtil.getUserId(context));
        // A null doctorId is passed through unchanged.
        dto.setDoctorId(doctorId);
        // Filter types other than 0, 1 and 2 add no date criteria even when a date is set.
        if (filterDate != null) {
            // types 0 and 1 filter by month, type 2 by the approved plans of a single day
            switch (filterType) {
                case 0:
                case 1:
                    // Calendar.MONTH counts from zero, so a March date gives 2 and is sent as
                    // month 3.
                    dto.setMonth(filterDate.get(Calendar.MONTH) + 1);
                    dto.setYear(filterDate.get(Calendar.YEAR));
                    break;
                case 2:
                    // The same formatted date is used for both ends, so the range covers that
                    // single day.
                    dto.setFromDate(DateUtil.formatDate(filterDate));
                    dto.setToDate(DateUtil.formatDate(filterDate));
                    dto.setApproveFilter(ApprovalStatus.APPROVED.getName());
                    break;
            }
        }
        // Nested fields are written in parentheses after their parent, for example
        // Doctor(Id,Name,Code).
        String responseFields =
                "Id,ScheduleDate,"
                        + "IsVisited,VisitId,"
                        + "Doctor(Id,Name,Code),"
                        + "DoctorDegreeList(Id,Degree(Id,Name)),"
                        + "VisitPlanBrandList(Id,Brand(Id,Name)),"
                        + "VisitPlanProductList(Id,Product(Id,Name,Code,Gift,Sample,PPM),Quantity),"
                        + "IsApproved";
        dto.setResponseFields(responseFields);
        Call<DoctorVisitPlanListResponse> call =
                apiClient.create(DoctorVisitPlanApi.class).listDoctorVisitPlans(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new ApiCallback<DoctorVisitPlanListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Failures send an ApiError without an error dialog.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), visitPlanRequestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<DoctorVisitPlanListResponse> response) {
                        stopProgressDialog();
                        handleVisitPlanListResponse(response.body());
                    }
                });
    }
}
