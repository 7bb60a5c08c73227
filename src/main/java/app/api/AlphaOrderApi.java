package app.api;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.WaitingForApprovalListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Page number and page size travel inside the posted dto, which AlphaOrderApprovalRequest fills.
 */
public interface AlphaOrderApi {
    @POST("api/v1/alpha-order/list/waiting-for-approval")
    Call<WaitingForApprovalListResponse> listWaitingForApproval(@Body WaitingForApprovalListRequestDTO dto);
}
