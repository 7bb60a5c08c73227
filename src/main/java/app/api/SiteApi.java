/*
 * Declares Retrofit calls for sites: a criteria search, a fetch by id, and two posts that send a
 * SiteDTO.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SiteApi {
    @POST("site/list")
    Call<SiteListResponse> listSites(@Body SearchCriteriaDTO dto);

    @GET("site/{id}")
    Call<SiteDetailsResponse> getSite(@Path(value = "id", encoded = true) Long id);

    /**
     * Location updates and adds both post a full SiteDTO and answer with BaseAddResponse, and only
     * the path differs.
     */
    @POST("site/updateLocation")
    Call<BaseAddResponse> updateSiteLocation(@Body SiteDTO dto);

    @POST("site/add")
    Call<BaseAddResponse> addSite(@Body SiteDTO dto);
}
