/*
 * Declares Retrofit calls for customer returns: a criteria search, a fetch by id, and three posts
 * that send the same return DTO to add, refund or approve it.
 */
package app.api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerReturnApi {
	@POST("customerReturn/list")
	Call<CustomerReturnListResponse> listCustomerReturns(@Body SearchCriteriaDTO dto);

	@GET("customerReturn/{id}")
	Call<CustomerReturnDetailsResponse> getCustomerReturn(@Path(value = "id", encoded = true) Long id);

	/**
	 * Add and refund both answer with the multiple-add response type, not the single-add type used
	 * by most other add calls.
	 */
	@POST("customerReturn/add")
	Call<BaseMultipleAddResponse> addCustomerReturn(@Body CustomerReturnDTO dto);

	@POST("customerReturn/refund")
	Call<BaseMultipleAddResponse> refundCustomerReturn(@Body CustomerReturnDTO dto);

	/**
	 * Approval sends the whole return DTO rather than an approve/disapprove DTO, and it answers
	 * with the shared approve response type.
	 */
	@POST("customerReturn/approve")
	Call<BaseApproveResponse> approveCustomerReturn(@Body CustomerReturnDTO dto);
}
