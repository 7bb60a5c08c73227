/*
 * Retrofit endpoints for user roles: a filtered role list, a visit-with list that also takes
 * search criteria, and a bodiless GET for subordinate roles.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UseRoleSubOrdinateListResponse;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserRoleApi {

  @POST("userRole/list")
  Call<UserRoleListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * There are no parameters, so the result can depend only on server-side context such as headers
   * set outside this interface.
   */
  @GET("userRole/subordinateRoleList")
  Call<UseRoleSubOrdinateListResponse> getSubordinateRoleList();

  @POST("userRole/visitWithList")
  Call<UserRoleVisitWithListResponse> listVisitWith(@Body SearchCriteriaDTO searchCriteria);
}
