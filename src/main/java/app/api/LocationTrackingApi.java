/*
 * Location endpoints in two path families. The api/location-tracking calls use dedicated request
 * DTOs and return microservice-style responses. The location calls take a SearchCriteriaDTO or a
 * TrackingLocationListDTO instead. Uploads go through addTrackingPoints or addTrackingLocations.
 * Reads cover last-location lists, per-user location lists, one user's last location and a
 * timeline for a date.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.dto.location.LocationRequestDto;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.response.BaseMicroServiceSuccessResponse;
import com.dalveno.generic.response.DataResponse;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import com.dalveno.generic.response.UserLastLocationResponse;
import com.dalveno.generic.response.UserLocationTimelineListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationTrackingApi {

    /**
     * The api/location-tracking upload posts a LocationRequestDto and returns
     * BaseMicroServiceSuccessResponse, whereas addTrackingLocations posts to location/add and
     * returns DataResponse.
     */
    @POST("api/location-tracking/add-tracking-points")
    Call<BaseMicroServiceSuccessResponse> addTrackingPoints(@Body LocationRequestDto locationRequestDto);

    @POST("location/getLastLocationList")
    Call<LocationLastLocationListResponse> getLastLocationList(@Body SearchCriteriaDTO searchCriteria);

    @POST("location/userLocationList")
    Call<LocationUserLocationListResponse> getUserLocationList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The single-user last location comes from the api/location-tracking family with its own
     * request DTO, while getLastLocationList uses the location family with search criteria.
     */
    @POST("api/location-tracking/last-location")
    Call<UserLastLocationResponse> getLastLocation(@Body UserLastLocationRequestDTO lastLocationRequestDTO);

    /**
     * The timeline request posts a UserTimeLineRequestDto, and the server returns the timeline
     * points as a list response.
     */
    @POST("api/location-tracking/user-timeline-by-date")
    Call<UserLocationTimelineListResponse> getUserTimeline(@Body UserTimeLineRequestDto userTimeLineRequestDto);

    /** The older upload of stored tracking locations. */
    @POST("location/add")
    Call<DataResponse> addTrackingLocations(@Body TrackingLocationListDTO trackingLocationListDTO);
}
