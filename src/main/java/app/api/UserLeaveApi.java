/*
 * Retrofit endpoints for user leave: list, fetch by id, approve, add and edit. Add and edit post
 * the same UserLeaveDTO to separate routes and both return BaseAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserLeaveApi {

  @POST("userLeave/list")
  Call<UserLeaveListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The id is inserted into the path without further encoding. A null id makes Retrofit throw.
   */
  @GET("userLeave/{id}")
  Call<UserLeaveDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  @POST("userLeave/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);

  @POST("userLeave/add")
  Call<BaseAddResponse> add(@Body UserLeaveDTO leaveDTO);

  @POST("userLeave/edit")
  Call<BaseAddResponse> edit(@Body UserLeaveDTO leaveDTO);
}
