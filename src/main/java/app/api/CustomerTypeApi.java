/*
 * Lists customer types by posting a SearchCriteriaDTO filter. The returned Call does nothing until
 * it is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerTypeApi {

    @POST("customerType/list")
    Call<CustomerTypeListResponse> listCustomerTypes(@Body SearchCriteriaDTO request);
}
