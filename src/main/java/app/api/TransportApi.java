/*
 * Retrofit service with a single call that posts search criteria to transport/list and returns the
 * transports.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransportApi {
    @POST("transport/list")
    Call<TransportListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
