/*
 * Fetches the optional special campaigns available for a chemist and an invoice type with a GET.
 * Both ids travel as query parameters, and Retrofit leaves any null id out of the URL.
 */
package app.api;

import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpecialCampaignApi {
	@GET("api/special-campaign/get-available-optional-special-campaigns")
	Call<AvailableOptionalSpecialCampaignResponse> listAvailableOptionalCampaigns(
			@Query(value = "chemistId") Long chemistId, @Query(value = "invoiceTypeId") Long invoiceTypeId);
}
