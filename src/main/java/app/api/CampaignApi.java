/*
 * Retrofit service with a single call that posts search criteria to campaign/list and returns the
 * campaign list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignApi {
    @POST("campaign/list")
    Call<CampaignListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
