/*
 * Posts search criteria to marketSalesTarget/list through Retrofit and returns the market sales
 * target list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketSalesTargetApi {

  @POST("marketSalesTarget/list")
  Call<MarketSalesTargetListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
