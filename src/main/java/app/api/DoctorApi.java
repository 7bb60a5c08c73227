/*
 * Declares Retrofit calls for doctors and their chambers: criteria searches, a fetch by id,
 * approval, and several posts that add or update a doctor, a chamber, a designation or a
 * speciality. Each call returns its Call unsent, and the caller runs it.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UpdateDoctorDesignationRequestDto;
import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorApi {
	@POST("doctor/list")
	Call<DoctorListResponse> listDoctors(@Body SearchCriteriaDTO dto);

	@GET("doctor/{id}")
	Call<DoctorDetailsResponse> getDoctor(@Path(value = "id", encoded = true) Long id);

	/**
	 * Approval answers with the plain success response type, not the approve response type used by
	 * the visit and order approvals.
	 */
	@POST("doctor/approve")
	Call<BaseSuccessResponse> approveDoctor(@Body ApproveDisapproveDTO dto);

	/**
	 * Uses the same criteria DTO and list response as listDoctors, and only the path differs.
	 */
	@POST("doctor/listForSurvey")
	Call<DoctorListResponse> listSurveyDoctors(@Body SearchCriteriaDTO dto);

	@POST("doctor/edit")
	Call<BaseAddResponse> editDoctor(@Body DoctorDTO dto);

	/**
	 * addChamber and updateChamber send the same ChamberDTO, and only the path tells the two
	 * apart.
	 */
	@POST("doctor/addChamber")
	Call<BaseAddResponse> addChamber(@Body ChamberDTO dto);

	/**
	 * Designation and speciality changes each use a dedicated request DTO instead of the full
	 * DoctorDTO that edit and add use.
	 */
	@POST("doctor/updateDoctorDesignation")
	Call<BaseAddResponse> updateDoctorDesignation(@Body UpdateDoctorDesignationRequestDto dto);

	@POST("doctor/updateChamber")
	Call<BaseAddResponse> updateChamber(@Body ChamberDTO dto);

	@POST("doctor/updateDoctorSpeciality")
	Call<BaseAddResponse> updateDoctorSpeciality(@Body UpdateDoctorSpecialityRequestDto dto);

	@POST("doctor/add")
	Call<BaseAddResponse> addDoctor(@Body DoctorDTO dto);

	/**
	 * Sends the same DoctorDTO as addDoctor and editDoctor, and the path alone selects the survey
	 * variant.
	 */
	@POST("doctor/createSurveyDoctor")
	Call<BaseAddResponse> createSurveyDoctor(@Body DoctorDTO dto);
}
