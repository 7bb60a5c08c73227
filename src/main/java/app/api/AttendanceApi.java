/*
 * Declares the attendance endpoints as a Retrofit service, so each method returns a Call that
 * sends its argument as the request body once it is executed or enqueued. The list, market
 * summary, user report and user list calls all take the same SearchCriteriaDTO. Add and edit both
 * take UserAttendanceDTO and both return BaseAddResponse, so only the path tells the server which
 * one is meant. Paths are relative and resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {
    @POST("attendance/list")
    Call<AttendanceListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @POST("attendance/add")
    Call<BaseAddResponse> add(@Body UserAttendanceDTO dto);

    /**
     * A Call can be executed only once, so retrying the same approval needs a clone of the Call.
     */
    @POST("attendance/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("attendance/summaryByMarket")
    Call<AttendanceSummaryByMarketListResponse> summaryByMarket(@Body SearchCriteriaDTO searchCriteria);

    @POST("attendance/userAttendanceReport")
    Call<UserAttendanceReportDetailsResponse> userAttendanceReport(@Body SearchCriteriaDTO searchCriteria);

    @POST("attendance/edit")
    Call<BaseAddResponse> edit(@Body UserAttendanceDTO userAttendanceDTO);

    @POST("attendance/userList")
    Call<AttendanceUserListResponse> userList(@Body SearchCriteriaDTO scDTO);

}
