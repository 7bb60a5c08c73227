/*
 * Retrofit service with a single call that posts search criteria to chamberType/list and returns
 * the chamber type list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChamberTypeApi {
    @POST("chamberType/list")
    Call<ChamberTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
