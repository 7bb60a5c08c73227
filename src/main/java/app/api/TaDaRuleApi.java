/*
 * Reads and updates the caller's location for the distance-wise TA/DA rule through a POST that
 * sends a UserDistanceWiseTaDaRuleDto and a GET without arguments.
 */
package app.api;

import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TaDaRuleGetMyLocationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TaDaRuleApi {
    @POST("userDistanceWiseTaDaRule/updateMyLocation")
    Call<BaseAddResponse> updateMyLocation(@Body UserDistanceWiseTaDaRuleDto requestDto);

    /**
     * Takes no arguments, so the request carries no path, query or body data from the caller.
     */
    @GET("userDistanceWiseTaDaRule/myLocation")
    Call<TaDaRuleGetMyLocationResponse> getMyLocation();
}
