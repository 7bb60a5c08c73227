/*
 * Retrofit endpoints for the signed-in user and for user lists. Bodiless GET calls return the
 * caller's profile, log out, and report credit limit with booked amounts. POST calls change the
 * password, upload a profile image, update the attendance location, and list users.
 */
package app.api;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * User API
 */
public interface UserApi {

  @POST("user/list")
  Call<UserListResponse> list(@Body SearchCriteriaDTO input);

  /**
   * Logout is a bodiless GET, so all session context must come from headers added outside this
   * interface.
   */
  @GET("user/logout")
  Call<BaseSuccessResponse> logout();

  /**
   * This shares its response type with getMyCreditLimitAndBookedOrderAmount, and the two differ
   * only in route.
   */
  @GET("user/my-credit-limit-and-booked-dms-invoice-amount")
  Call<UserCreditLimitAndBookedAmountInfoResponse> getMyCreditLimitAndBookedDmsInvoiceAmount();

  @POST("user/updateAttendanceLocation")
  Call<BaseSuccessResponse> updateAttendanceLocation(@Body LocationDTO input);

  @POST("user/uploadProfileImage")
  Call<UserUploadProfileImageResponse> uploadProfileImage(@Body UserDTO input);

  @GET("user/self")
  Call<UserSelfResponse> getSelf();

  @POST("user/changePassword")
  Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO input);

  /**
   * This takes the same SearchCriteriaDTO as list but posts to a separate allUserList route.
   */
  @POST("user/allUserList")
  Call<UserListResponse> listAllUsers(@Body SearchCriteriaDTO searchCriteriaDTO);

  @GET("user/my-credit-limit-and-booked-order-amount")
  Call<UserCreditLimitAndBookedAmountInfoResponse> getMyCreditLimitAndBookedOrderAmount();
}
