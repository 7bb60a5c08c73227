/*
 * Declares Retrofit calls for customer delivery challans: a criteria search, a fetch and a cancel
 * by id, and three posts that send the same challan DTO to approve, advise or add. Each method
 * only builds a Call, and nothing goes out until the caller executes or enqueues it.
 */
package app.api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerDeliveryApi {
    @POST("customerDelivery/list")
    Call<CustomerDeliveryListResponse> listCustomerDeliveries(@Body SearchCriteriaDTO dto);

    /**
     * The id goes into the path without URL encoding, which changes nothing for a Long; for
     * example, 42 yields customerDelivery/42.
     */
    @GET("customerDelivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancelling is a GET with the id in the path, so it sends no body, and it reuses the approve
     * response type.
     */
    @GET("customerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("customerDelivery/approve")
    Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO dto);

    /**
     * Takes the same challan DTO as approve and add but returns its own advice response type.
     */
    @POST("customerDelivery/advice")
    Call<CustomerDeliveryAdviceResponse> adviseCustomerDelivery(@Body CustomerDeliveryChallanDTO dto);

    @POST("customerDelivery/add")
    Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO dto);
}
