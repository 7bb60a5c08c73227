/*
 * Declares the chemist HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation. Each method returns a Call that sends nothing until it is executed or enqueued,
 * and a Call can run only once, so use clone() to retry. Relative paths resolve against the base
 * URL of the Retrofit instance that builds this interface. That means the older chemist/... routes
 * and the api/v1/... routes share one host and prefix. Bodies marked @Body are serialized by that
 * instance's converter.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ZaldaDexUpdateRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.chemist.ChemistApproveRequestDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistBookedAmountResponse;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsV2Response;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
import com.dalveno.generic.response.ChemistWaitingForApprovalListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChemistApi {

  @POST("chemist/list")
  Call<ChemistListResponse> list(@Body SearchCriteriaDTO input);

  /**
   * The id is put into the path without further URL encoding, which makes no difference for a
   * Long. A null id makes Retrofit throw when the request is built.
   */
  @GET("chemist/{id}")
  Call<ChemistDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  @POST("chemist/approve")
  Call<BaseSuccessResponse> approve(@Body ApproveDisapproveDTO input);

  @GET("chemist/v1/return-balance/{id}")
  Call<ChemistReturnBalanceResponse> getReturnBalance(@Path(value = "id", encoded = true) Long id);

  @POST("chemist/location/update")
  Call<BaseAddResponse> updateLocation(@Body ZaldaDexUpdateRequest input);

  @GET("chemist/v1/balance/{id}")
  Call<ChemistBalanceResponse> getBalance(@Path(value = "id", encoded = true) Long id);

  /**
   * This listing uses its own request DTO under the api/v1 prefix instead of the shared
   * SearchCriteriaDTO used by list.
   */
  @POST("api/v1/chemist/list/waiting-for-approval")
  Call<ChemistWaitingForApprovalListResponse> listWaitingForApproval(
      @Body ChemistWaitingForApprovalListRequestDTO input);

  @GET("api/v1/bookedAmount/chemist/{id}")
  Call<ChemistBookedAmountResponse> getBookedAmount(@Path(value = "id", encoded = true) Long id);

  @POST("chemist/add")
  Call<BaseAddResponse> add(@Body ChemistDTO input);

  /**
   * This route is separate from approve, with a different path, request type and response type, so
   * the two are not interchangeable.
   */
  @POST("api/v1/chemist/approve")
  Call<BaseMicroServiceApproveResponse> approveV2(@Body ChemistApproveRequestDTO input);

  /**
   * This is sent as a POST with no declared body and the id in the query string, for example
   * api/v1/chemist/details?id=42. A null id leaves the parameter out.
   */
  @POST("api/v1/chemist/details")
  Call<ChemistDetailsV2Response> getDetailsV2(@Query("id") Long id);

  @POST("chemist/edit")
  Call<BaseAddResponse> edit(@Body ChemistDTO chemistDTO);
}
