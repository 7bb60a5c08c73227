/*
 * Covers a distributor delivery challan from start to finish: a criteria list, a details and a
 * cancel lookup by id, and three writes. Advice, approve and add all post the same
 * DistributorDeliveryChallanDTO to different paths and return different response types. The order
 * in which callers use advice, approve and add is up to them and the server, because this
 * interface imposes no sequence.
 */
package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorDeliveryApi {
    @POST("distributorDelivery/list")
    Call<DistributorDeliveryListResponse> list(@Body SearchCriteriaDTO criteria);

    @GET("distributorDelivery/{id}")
    Call<DistributorDeliveryDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel is a GET that carries only the id in the path and sends no body, yet it is the one
     * call here that ends a challan.
     */
    @GET("distributorDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancel(@Path(value = "id", encoded = true) Long id);

    /**
     * Advice returns its own DistributorDeliveryAdviceResponse for the same challan body that
     * approve and add accept.
     */
    @POST("distributorDelivery/advice")
    Call<DistributorDeliveryAdviceResponse> advice(@Body DistributorDeliveryChallanDTO challan);

    @POST("distributorDelivery/approve")
    Call<BaseApproveResponse> approve(@Body DistributorDeliveryChallanDTO challan);

    @POST("distributorDelivery/add")
    Call<BaseAddResponse> add(@Body DistributorDeliveryChallanDTO challan);
}
