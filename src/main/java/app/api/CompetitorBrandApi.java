/*
 * A single Retrofit call that posts search criteria to competitorBrand/list and yields the
 * competitor brand list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorBrandListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompetitorBrandApi {

    @POST("competitorBrand/list")
    Call<CompetitorBrandListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
