package app.api;

import com.dalveno.generic.dto.appEvent.AppEventRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads the app events logged on the device.
 */
public interface AppEventApi {

    /**
     * The reply type is the bare base success response, with no data of its own.
     */
    @POST("api/app-event/add-events")
    Call<BaseMicroServiceSuccessResponse> uploadAppEvents(@Body AppEventRequestDTO appEventRequestDTO);
}
