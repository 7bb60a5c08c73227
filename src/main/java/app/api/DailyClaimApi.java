/*
 * Declares the daily claim calls, all sent as POST under the api/daClaim prefix. A caller adds a
 * claim, lists its own claims or a subordinate's, fetches claim request data or one claim by id,
 * and approves claims. Request and response types differ per call, and the converter configured on
 * the Retrofit instance serializes each body.
 */
package app.api;

import com.dalveno.generic.dto.dailyClaim.DaClaimAddRequestDTO;
import com.dalveno.generic.dto.dailyClaim.DaClaimApproveRequestDTO;
import com.dalveno.generic.dto.dailyClaim.DaClaimDetailsRequestDTO;
import com.dalveno.generic.dto.dailyClaim.SelfDaClaimListRequestDTO;
import com.dalveno.generic.dto.dailyClaim.SubordinateDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.DaClaimDetailsByIdResponse;
import com.dalveno.generic.response.DaClaimDetailsResponse;
import com.dalveno.generic.response.SelfDaClaimListResponse;
import com.dalveno.generic.response.SubordinateDaClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface DailyClaimApi {
    @POST("api/daClaim/approve")
    Call<BaseMicroServiceApproveResponse> approveDaClaim(@Body DaClaimApproveRequestDTO request);


    /**
     * Unlike the other calls, this POST takes no body parameter and carries only the id, which
     * goes into the path without encoding.
     */
    @POST("api/daClaim/getDaClaimDetailsById/{id}")
    Call<DaClaimDetailsByIdResponse> getDaClaimDetailsById(@Path(value = "id", encoded = true) Long id);

    @POST("api/daClaim/list/waiting-for-approval")
    Call<SubordinateDaClaimListResponse> listSubordinateDaClaimsWaitingForApproval(@Body SubordinateDaClaimRequestDto request);

    @POST("api/daClaim/getDaClaimRequestData")
    Call<DaClaimDetailsResponse> getDaClaimRequestData(@Body DaClaimDetailsRequestDTO request);


    @POST("api/daClaim/add")
    Call<BaseMicroServiceAddResponse> addDaClaim(@Body DaClaimAddRequestDTO request);

    @POST("api/daClaim/getSelfDaClaimList")
    Call<SelfDaClaimListResponse> listSelfDaClaims(@Body SelfDaClaimListRequestDTO request);

    /**
     * Takes the same request and response types as the waiting-for-approval listing, and differs
     * from it only in endpoint path.
     */
    @POST("api/daClaim/getDAClaimList/subordinates")
    Call<SubordinateDaClaimListResponse> listSubordinateDaClaims(@Body SubordinateDaClaimRequestDto request);
}
