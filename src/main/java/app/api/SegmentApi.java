/*
 * A Retrofit call that posts search criteria to segment/list and returns the segment list
 * response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Segment API
 */
public interface SegmentApi {

    @POST("segment/list")
    Call<SegmentListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
