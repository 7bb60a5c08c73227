/*
 * Fetches Android app info for an organization with GET, passing orgCode as a query parameter that
 * is left out when null.
 */
package app.api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrganizationAppInfoApi {

    @GET("organization/androidAppInfo")
    Call<OrganizationAndroidAppInfoResponse> fetchAndroidAppInfo(@Query("orgCode") String orgCode);
}
