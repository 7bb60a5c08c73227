/*
 * Retrofit service with a single call that posts search criteria to tourType/list and returns the
 * tour types.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeApi {
    @POST("tourType/list")
    Call<TourTypeListResponse> list(@Body SearchCriteriaDTO scDTO);
}
