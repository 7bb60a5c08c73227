/*
 * Retrofit endpoints for secondary orders: list, fetch by id, approve, add, edit, preview, reorder
 * and close. The interface is marked deprecated. Add, edit, preview and reOrder all post the same
 * SecondaryOrderDTO and differ by route. Add, edit and reOrder return BaseAddResponse, while
 * preview returns a details response.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.SecondaryOrderDetailsResponse;
import com.dalveno.generic.response.SecondaryOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Secondary Order API
 */
@Deprecated
public interface SecondaryOrderApi {

  @POST("secondaryOrder/list")
  Call<SecondaryOrderListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("secondaryOrder/{id}")
  Call<SecondaryOrderDetailsResponse> getById(@Path(value = "id", encoded = true) Long id);

  @POST("secondaryOrder/approve")
  Call<OrderApproveResponse> approve(@Body ApproveDisapproveDTO dto);

  @POST("secondaryOrder/add")
  Call<BaseAddResponse> add(@Body SecondaryOrderDTO secondaryOrderDTO);

  @POST("secondaryOrder/edit")
  Call<BaseAddResponse> edit(@Body SecondaryOrderDTO secondaryOrderDTO);

  /**
   * Preview returns SecondaryOrderDetailsResponse, the same type as getById, for the posted DTO.
   */
  @POST("secondaryOrder/preview")
  Call<SecondaryOrderDetailsResponse> preview(@Body SecondaryOrderDTO secondaryOrderDTO);

  @POST("secondaryOrder/reOrder")
  Call<BaseAddResponse> reOrder(@Body SecondaryOrderDTO secondaryOrderDTO);

  /**
   * Closing uses GET with the id in the path and no body, and it returns BaseAddResponse.
   */
  @GET("secondaryOrder/close/{id}")
  Call<BaseAddResponse> close(@Path(value = "id", encoded = true) Long id);
}
