/*
 * Declares the Retrofit call that posts search criteria to siteOwnerType/list and gets back the
 * matching site owner types in one list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SiteOwnerTypeApi {
    @POST("siteOwnerType/list")
    Call<SiteOwnerTypeListResponse> listSiteOwnerTypes(@Body SearchCriteriaDTO dto);
}
