package app.api;

import com.dalveno.generic.dto.ZendeVikRequestFromMobileDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CompetitorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for competitors and for adding competitor products from the mobile client.
 */
public interface CompetitorApi {
    @POST("competitor/list")
    Call<CompetitorListResponse> listCompetitors(@Body SearchCriteriaDTO dto);

    /**
     * This posts to the zendeVik resource, not competitor, although it is declared here.
     */
    @POST("zendeVik/addForMobile")
    Call<BaseAddResponse> addZendeVik(@Body ZendeVikRequestFromMobileDto dto);
}
