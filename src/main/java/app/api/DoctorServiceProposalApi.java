/*
 * Retrofit endpoints for doctor service proposals covering creation, listing, detail lookup and
 * approval. A separate route lists proposal types. Each request type is specific to its operation,
 * and only the type listing takes the shared SearchCriteriaDTO. Paths are relative to the Retrofit
 * base URL, and bodies go through its converter.
 */
package app.api;

import com.dalveno.generic.dto.DoctorServiceProposalListRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DoctorDonationApproveResponse;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponse;
import com.dalveno.generic.response.DoctorServiceProposalListResponse;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorServiceProposalApi {

  @POST("doctorServiceProposal/approve")
  Call<DoctorDonationApproveResponse> approve(@Body DoctorServiceProposalApproveRequest request);

  @POST("doctorServiceProposal/add")
  Call<BaseAddResponse> add(@Body DoctorServiceProposalCreateRequest request);

  /**
   * Proposal types live under their own doctorServiceProposalType route rather than the proposal
   * route.
   */
  @POST("doctorServiceProposalType/list")
  Call<DoctorServiceProposalTypeListResponse> listTypes(@Body SearchCriteriaDTO searchCriteria);

  @POST("doctorServiceProposal/list")
  Call<DoctorServiceProposalListResponse> list(@Body DoctorServiceProposalListRequest input);

  @GET("doctorServiceProposal/detail/{id}")
  Call<DoctorServiceProposalDetailsResponse> getDetails(@Path("id") Long id);
}
