/*
 * Retrofit endpoints for seenRx records: list by search criteria, fetch one by id, add from a
 * SeenRxDTO, and approve.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SeenRxDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SeenRxDetailsResponse;
import com.dalveno.generic.response.SeenRxListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SeenRxApi {

  @POST("seenRx/list")
  Call<SeenRxListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("seenRx/{id}")
  Call<SeenRxDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  /**
   * This uses the shared ApproveDisapproveDTO and BaseApproveResponse pair seen in other approve
   * routes.
   */
  @POST("seenRx/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);

  @POST("seenRx/add")
  Call<BaseAddResponse> add(@Body SeenRxDTO seenRxDTO);
}
