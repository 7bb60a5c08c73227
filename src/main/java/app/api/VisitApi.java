/*
 * Declares Retrofit calls for visits: a criteria search, a fetch by id, an approval, and edit and
 * add calls that both post a VisitDTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VisitApi {
	@POST("visit/list")
	Call<VisitListResponse> listVisits(@Body SearchCriteriaDTO dto);

	@GET("visit/{id}")
	Call<VisitDetailsResponse> getVisit(@Path(value = "id", encoded = true) Long id);

	/**
	 * Approval takes the shared approve/disapprove DTO and answers with the approve response type.
	 */
	@POST("visit/approve")
	Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO dto);

	/**
	 * Edit and add send the same VisitDTO and both return BaseAddResponse, and only the path tells
	 * them apart.
	 */
	@POST("visit/edit")
	Call<BaseAddResponse> editVisit(@Body VisitDTO dto);

	@POST("visit/add")
	Call<BaseAddResponse> addVisit(@Body VisitDTO dto);
}
