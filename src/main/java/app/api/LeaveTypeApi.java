/*
 * Retrofit service with a single call that posts search criteria to leaveType/list and returns the
 * leave types.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveTypeApi {

    @POST("leaveType/list")
    Call<LeaveTypeListResponse> list(@Body SearchCriteriaDTO scDTO);
}
