/*
 * Retrofit service with a single call that posts search criteria to quavoLorType/list and returns
 * the type list.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuavoLorTypeApi {
    @POST("quavoLorType/list")
    Call<QuavoLorTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);

}
