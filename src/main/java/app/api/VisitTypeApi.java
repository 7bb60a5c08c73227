/*
 * Declares the Retrofit call that posts search criteria to visitType/list and gets back the
 * matching visit types.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeApi {
	@POST("visitType/list")
	Call<VisitTypeListResponse> listVisitTypes(@Body SearchCriteriaDTO dto);
}
