/*
 * Lists payment methods by posting a SearchCriteriaDTO filter to paymentMethod/list, and returns a
 * deferred Retrofit Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentMethodApi {

    @POST("paymentMethod/list")
    Call<PaymentMethodListResponse> listPaymentMethods(@Body SearchCriteriaDTO request);
}
