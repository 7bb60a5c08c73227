/*
 * Declares Retrofit calls under api/weekendRequest in two groups. One group lists monthly weekends
 * for subordinates, for oneself or for a user. The other lists, fetches, adds, edits and approves
 * weekend requests. The list calls all post the same MonthlyWeekendListRequestDto, and the path
 * alone selects whose entries are returned and whether they are weekends or requests.
 */
package app.api;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.dto.weekendRequest.WeekendRequestAddRequestDTO;
import com.dalveno.generic.dto.weekendRequest.WeekendRequestApproveRequestDTO;
import com.dalveno.generic.dto.weekendRequest.WeekendRequestEditRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.MonthlyWeekendSubordinateListResponse;
import com.dalveno.generic.response.SelfWeekendListResponse;
import com.dalveno.generic.response.WeekendMonthlyRequestListResponse;
import com.dalveno.generic.response.WeekendRequestDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeekendRequestApi {
    //weekend
    @POST("api/weekendRequest/weekendList/subordinates")
    Call<MonthlyWeekendSubordinateListResponse> listSubordinateWeekends(@Body MonthlyWeekendListRequestDto dto);

    /**
     * The self and by-user weekend lists share both the request DTO and the
     * SelfWeekendListResponse type, so only the path tells them apart.
     */
    @POST("api/weekendRequest/selfWeekendsList")
    Call<SelfWeekendListResponse> listSelfWeekends(@Body MonthlyWeekendListRequestDto dto);

    @POST("api/weekendRequest/weekendListByUser")
    Call<SelfWeekendListResponse> listSelfWeekendsByUser(@Body MonthlyWeekendListRequestDto dto);

    //weekend request
    @POST("api/weekendRequest/approve")
    Call<BaseMicroServiceApproveResponse> approveWeekendRequest(@Body WeekendRequestApproveRequestDTO dto);

    /**
     * Adding and editing use separate request DTOs but the same micro-service add response type.
     */
    @POST("api/weekendRequest/add")
    Call<BaseMicroServiceAddResponse> addWeekendRequest(@Body WeekendRequestAddRequestDTO dto);

    @POST("api/weekendRequest/editWeekendRequest")
    Call<BaseMicroServiceAddResponse> editWeekendRequest(@Body WeekendRequestEditRequestDTO dto);

    /**
     * The id travels as a query parameter (…/getDetailsById?id=7 for id 7), not in the path, and
     * Retrofit omits it when it is null.
     */
    @GET("api/weekendRequest/getDetailsById")
    Call<WeekendRequestDetailsResponse> getWeekendRequest(@Query(value = "id") Long id);

    /**
     * The by-user request list returns the same response type as the self request list further
     * down.
     */
    @POST("api/weekendRequest/weekendRequestListByUser")
    Call<WeekendMonthlyRequestListResponse> listWeekendRequestsByUser(
            @Body MonthlyWeekendListRequestDto monthlyWeekendListRequestDto);

    /**
     * Subordinate weekend requests come back in the same response type as subordinate weekends, so
     * a caller cannot tell them apart by type alone.
     */
    @POST("api/weekendRequest/weekendRequestList/subordinates")
    Call<MonthlyWeekendSubordinateListResponse> listSubordinateWeekendRequests(
            @Body MonthlyWeekendListRequestDto dto);
	
	/**
	 * The self request list posts the same monthly DTO and shares its response type with the
	 * by-user request list.
	 */
	@POST("api/weekendRequest/selfWeekendRequestList")
	Call<WeekendMonthlyRequestListResponse> listSelfWeekendRequests(
            @Body MonthlyWeekendListRequestDto dto);
}
