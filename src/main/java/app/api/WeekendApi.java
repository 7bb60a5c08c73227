/*
 * Declares the weekend request calls: request, edit, list, fetch one by id, and approve.
 * Requesting and editing post the same WeekendRequestDTO and return a BaseAddResponse, while
 * approval posts an ApproveDisapproveDTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendRequestListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface WeekendApi {

    @POST("weekend/request")
    Call<BaseAddResponse> requestWeekend(@Body WeekendRequestDTO request);

    /**
     * Uses GET with the id in the path, unencoded, and Retrofit throws if the id is null when it
     * builds the request.
     */
    @GET("weekend/{id}")
    Call<WeekendDetailsResponse> getWeekendDetails(@Path(value = "id", encoded = true) Long id);

    @POST("weekend/approveRequest")
    Call<BaseApproveResponse> approveWeekendRequest(@Body ApproveDisapproveDTO request);

    @POST("weekend/requestList")
    Call<WeekendRequestListResponse> listWeekendRequests(@Body SearchCriteriaDTO request);

    @POST("weekend/editRequest")
    Call<BaseAddResponse> editWeekendRequest(@Body WeekendRequestDTO request);

}
