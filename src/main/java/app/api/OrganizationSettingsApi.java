/*
 * Lists organization settings by posting a SearchCriteriaDTO filter to organizationSettings/list,
 * and returns a deferred Retrofit Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrganizationSettingsApi {

    @POST("organizationSettings/list")
    Call<OrganizationSettingsListResponse> listOrganizationSettings(@Body SearchCriteriaDTO request);
}
