/*
 * Declares Retrofit calls for doctor visit plans: a criteria search, an approval and a manage
 * call, each with its own request DTO.
 */
package app.api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorVisitPlanApi {
	@POST("doctorVisitPlan/list")
	Call<DoctorVisitPlanListResponse> listDoctorVisitPlans(@Body SearchCriteriaDTO dto);

	/**
	 * Approval posts an ApprovePlanDTO, not the ApproveDisapproveDTO that other approvals use.
	 */
	@POST("doctorVisitPlan/approve")
	Call<BaseApproveResponse> approveDoctorVisitPlan(@Body ApprovePlanDTO dto);

	/**
	 * The manage call sends the full plan DTO and answers only with the plain success response
	 * type.
	 */
	@POST("doctorVisitPlan/manage")
	Call<BaseSuccessResponse> manageDoctorVisitPlan(@Body DoctorVisitPlanDTO dto);
}
