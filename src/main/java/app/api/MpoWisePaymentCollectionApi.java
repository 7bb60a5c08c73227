/*
 * Declares Retrofit calls for per-MPO payment collections: a list driven by its own request DTO, a
 * fetch by id, and a fetch of the MPO list.
 */
package app.api;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.response.MpoListResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MpoWisePaymentCollectionApi {

	@POST("api/v1/payment-collection/list/mpo-wise")
	Call<MpoWisePaymentCollectionListResponse> listMpoWisePayments(@Body MpoWIsePaymentCollectionListRequestDTO dto);

	/**
	 * Path is written out in full here because this file does not import it. The id goes into the
	 * path unencoded.
	 */
	@GET("api/v1/payment-collection/{id}")
	Call<MpoWisePaymentCollectionDetailsResponse> getMpoWisePayment(
			@retrofit2.http.Path(value = "id", encoded = true) Long id);

	/**
	 * A GET with no parameters under the user resource rather than the payment-collection paths.
	 */
	@GET("user/mpoList")
	Call<MpoListResponse> listMpos();

}
