/*
 * Fetches the server's time with a bodiless GET through Retrofit.
 */
package app.api;

import com.dalveno.generic.response.ServerTimeResponse;
import retrofit2.Call;
import retrofit2.http.GET;

public interface ServerTimeApi {

    @GET("api/common/server-time")
    Call<ServerTimeResponse> getServerTime();
}
