/*
 * Retrofit endpoints for orders under the api/v1/order prefix: a filtered list, one order by id,
 * and dashboard totals for the team or for the caller. The two dashboard calls share a response
 * type and differ only in route.
 */
package app.api;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;
import com.dalveno.generic.response.DmsOrderDetailsResponse;
import com.dalveno.generic.response.DmsOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DmsOrderApi {

  /**
   * The date goes into the query string as-is, and Retrofit URL-encodes it. The server decides its
   * format. A null date drops the parameter.
   */
  @GET("api/v1/order/mobile/dashboard/team/countAndAmount")
  Call<DmsOrderCountAndAmountResponse> getTeamCountAndAmount(@Query("date") String date);

  @GET("api/v1/order/{id}")
  Call<DmsOrderDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  @POST("api/v1/order/list")
  Call<DmsOrderListResponse> list(@Body OrderSearchCriteriaDTO input);

  @GET("api/v1/order/mobile/dashboard/self/countAndAmount")
  Call<DmsOrderCountAndAmountResponse> getSelfCountAndAmount(@Query("date") String date);
}
