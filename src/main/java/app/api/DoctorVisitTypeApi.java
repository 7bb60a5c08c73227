/*
 * Lists doctor visit types by posting a SearchCriteriaDTO filter to doctorVisitType/list, and
 * returns a deferred Retrofit Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorVisitTypeApi {

    @POST("doctorVisitType/list")
    Call<DoctorVisitTypeListResponse> listDoctorVisitTypes(@Body SearchCriteriaDTO request);
}
