/*
 * Retrofit endpoints for zendeVik records: a list posted with search criteria and a single record
 * fetched by id.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZendeVikDetailsResponse;
import com.dalveno.generic.response.ZendeVikListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ZendeVikApi {

  @POST("zendeVik/list")
  Call<ZendeVikListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The id is inserted into the path without further encoding. A null id makes Retrofit throw when
   * the request is built.
   */
  @GET("zendeVik/{id}")
  Call<ZendeVikDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);
}
