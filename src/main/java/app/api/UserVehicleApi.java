/*
 * Declares Retrofit calls for user vehicles: list the subordinates' vehicles or one user's
 * vehicles by shared search criteria, and post an approval or a new vehicle request.
 */
package app.api;

import com.dalveno.generic.dto.vehicle.UserVehicleAddRequestDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.dto.vehicle.VehicleApprovalRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.UserVehicleListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserVehicleApi {
	@POST("api/v1/user-vehicle/userVehicleList/subordinates")
	Call<UserVehicleListResponse> listSubordinateVehicles(@Body UserVehicleSearchCriteriaDTO dto);

	/**
	 * userId fills the path with Retrofit's default encoding, which changes nothing for a Long,
	 * and the same criteria DTO still travels in the body.
	 */
	@POST("api/v1/user-vehicle/userVehicleList/{userId}")
	Call<UserVehicleListResponse> listUserVehicles(@Path("userId") Long userId,
			@Body UserVehicleSearchCriteriaDTO dto);

	/**
	 * Approving and adding both answer with the micro-service add response type.
	 */
	@POST("api/v1/user-vehicle/approve-vehicle-request")
	Call<BaseMicroServiceAddResponse> approveVehicleRequest(@Body VehicleApprovalRequestDTO dto);
	
	@POST("api/v1/user-vehicle/add-request")
	Call<BaseMicroServiceAddResponse> addVehicleRequest(@Body UserVehicleAddRequestDTO dto);
}
