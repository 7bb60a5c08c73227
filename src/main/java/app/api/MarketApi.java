/*
 * Retrofit endpoints for markets: listing by search criteria, fetching one market by id, adding a
 * market, and reading the market level hierarchy for an organization.
 */
package app.api;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MarketApi {

  @POST("market/list")
  Call<MarketListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("market/{id}")
  Call<MarketDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  /**
   * The query key is written with a capital O, exactly OrganizationId, and the server sees that
   * spelling. A null organizationId leaves the parameter out.
   */
  @GET("marketLevel/getMarketLevelHierarchy")
  Call<MarketLevelListResponse> getMarketLevelHierarchy(
      @Query("OrganizationId") Long organizationId);

  @POST("market/add")
  Call<BaseAddResponse> add(@Body MarketDTO marketDTO);
}
