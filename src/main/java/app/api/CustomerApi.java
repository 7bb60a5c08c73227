/*
 * Declares Retrofit calls for customers. Add and edit each post a CustomerDTO as the request body,
 * and details fetches one customer by id with GET.
 */
package app.api;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface CustomerApi {

    @POST("customer/edit")
    Call<BaseAddResponse> editCustomer(@Body CustomerDTO request);

    /**
     * The id goes into the path without URL encoding, and Retrofit throws if the id is null when
     * it builds the request.
     */
    @GET("customer/{id}")
    Call<CustomerDetailsResponse> getCustomerDetails(@Path(value = "id", encoded = true) Long id);

    @POST("customer/add")
    Call<CustomerAddResponse> addCustomer(@Body CustomerDTO request);


}
