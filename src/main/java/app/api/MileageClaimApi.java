/*
 * Retrofit endpoints for mileage claims: listing with the shared search criteria, adding a claim
 * from a MileageClaimDTO, and approving one.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MileageClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MileageClaimApi {

  @POST("mileageClaim/list")
  Call<MileageClaimListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @POST("mileageClaim/add")
  Call<BaseAddResponse> add(@Body MileageClaimDTO input);

  /**
   * Approval takes the shared ApproveDisapproveDTO and returns BaseApproveResponse, the same pair
   * used by several other approve routes.
   */
  @POST("mileageClaim/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);
}
