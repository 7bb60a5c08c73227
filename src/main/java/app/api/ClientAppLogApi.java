/*
 * Retrofit service that posts a LogViewerRequest to the api/client-app-log path and returns the
 * logs as a LogApiResponse.
 */
package app.api;

import com.dalveno.generic.dto.logViewer.LogViewerRequest;
import com.dalveno.generic.response.LogApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClientAppLogApi {
    @POST("api/client-app-log/get-logs")
    Call<LogApiResponse> getLogs(@Body LogViewerRequest logViewerRequest);
}
