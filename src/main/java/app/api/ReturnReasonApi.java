/*
 * Retrofit service that posts a ReturnReasonListRequestDto to the api/v1 returnReason path and
 * returns the available return reasons.
 */
package app.api;

import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API to fetch the Return Reason List
 */
public interface ReturnReasonApi {
    @POST("api/v1/returnReason/list")
    Call<ReturnReasonListResponse> list(@Body ReturnReasonListRequestDto reasonListRequestDto);
}
