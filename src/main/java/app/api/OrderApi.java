/*
 * Declares Retrofit calls for orders in two groups. Paths under order/ take SearchCriteriaDTO or
 * OrderDTO and return the classic response types. Paths under api/v1/order/ take the dms request
 * DTOs and return the micro-service or dms response types. Only calculate_price and create_order
 * pass an access token, and they pass it as a query parameter.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {
    @POST("order/list")
    Call<OrderListResponse> listOrders(@Body SearchCriteriaDTO dto);

    @GET("order/{id}")
    Call<OrderDetailsResponse> getOrder(@Path(value = "id", encoded = true) Long id);

    @POST("order/approve")
    Call<BaseApproveResponse> approveOrder(@Body ApproveDisapproveDTO dto);

    /**
     * Edit and add both send an OrderDTO and both return OrderAddResponse, and only the path tells
     * them apart.
     */
    @POST("order/edit")
    Call<OrderAddResponse> editOrder(@Body OrderDTO dto);

    @POST("order/add")
    Call<OrderAddResponse> addOrder(@Body OrderDTO dto);

    /**
     * Preview posts an unsaved OrderDTO and gets back the same details type as getOrder.
     */
    @POST("order/preview")
    Call<OrderDetailsResponse> previewOrder(@Body OrderDTO dto);

    @POST("order/aggregatedOrderByChemist")
    Call<OrderSummaryByChemistResponse> summarizeOrdersByChemist(@Body SearchCriteriaDTO dto);

    /**
     * Per-product summary in the api/v1 group, taking an OrderSummaryRequestDto instead of the
     * search criteria that summarizeOrdersByProductSearch uses.
     */
    @POST("api/v1/order/summary/order-summary-by-product")
    Call<DmsOrderSummaryResponse> summarizeMicroOrdersByProduct(@Body OrderSummaryRequestDto dto);

    @POST("order/aggregatedOrderByProduct")
    Call<OrderSummaryByProductResponse> summarizeOrdersByProductSearch(@Body SearchCriteriaDTO dto);

    /**
     * Retrofit appends the token as ?access_token=… to the URL and leaves it out entirely when the
     * argument is null.
     */
    @POST("api/v1/order/calculate_price")
    Call<OrderCalculatePriceResponse> calculateOrderPrice(@Query(value = "access_token") String accessToken,
                                                          @Body OrderPreviewRequest dto);

    /**
     * Creation carries the token the same way as price calculation, and it answers with the
     * micro-service add response instead of OrderAddResponse.
     */
    @POST("api/v1/order/create_order")
    Call<BaseMicroServiceAddResponse> createOrder(@Query(value = "access_token") String accessToken,
                                                  @Body OrderRequest dto);

    /**
     * The api/v1 approval sends an ApproveRequest without any access token, unlike approveOrder,
     * which posts an ApproveDisapproveDTO to order/approve.
     */
    @POST("api/v1/order/approve")
    Call<BaseMicroServiceApproveResponse> approveOrderRequest(@Body ApproveRequest dto);

    /**
     * Per-chemist summary in the api/v1 group. It shares the request DTO and the dms response type
     * with the per-product summary.
     */
    @POST("api/v1/order/summary/order-summary-by-chemist")
    Call<DmsOrderSummaryResponse> summarizeMicroOrdersByChemist(@Body OrderSummaryRequestDto dto);
}
