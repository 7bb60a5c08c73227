/*
 * Retrofit endpoints for monthly allowance claims under api/maClaim. Detail reads are GET requests
 * with query parameters: one for the caller by year and month, one for a claim by id. The
 * subordinate and waiting-for-approval listings post the same request DTO and return the same
 * response type. Approval posts its own DTO and returns the microservice approve response.
 */
package app.api;

import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceApproveRequestDTO;
import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceSubordinateListRequestDto;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.MonthlyAllowanceDetailsResponse;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MonthlyAllowanceApi {

    /**
     * Both values go into the query string, as in getSelfDetails?year=Y&month=M. A null argument
     * drops that parameter, and the request is still sent.
     */
    @GET("api/maClaim/getSelfDetails")
    Call<MonthlyAllowanceDetailsResponse> getSelfDetails(
            @Query("year") Integer year,
            @Query("month") Integer month
    );

    @POST("api/maClaim/approve")
    Call<BaseMicroServiceApproveResponse> approve(
            @Body MonthlyAllowanceApproveRequestDTO approveRequestDTO
    );

    /**
     * This shares its request and response types with listWaitingForApproval, and the two differ
     * only in route.
     */
    @POST("api/maClaim/list/subordinates")
    Call<SubordinateListMonthlyClaimExpenseResponse> listSubordinates(
            @Body MonthlyAllowanceSubordinateListRequestDto requestDto
    );

    @POST("api/maClaim/list/waiting-for-approval")
    Call<SubordinateListMonthlyClaimExpenseResponse> listWaitingForApproval(
            @Body MonthlyAllowanceSubordinateListRequestDto requestDto
    );

    /**
     * The id is sent as a query parameter, for example getDetails?id=42, rather than as a path
     * segment.
     */
    @GET("api/maClaim/getDetails")
    Call<MonthlyAllowanceDetailsResponse> getDetails(
            @Query("id") Long id
    );
}
