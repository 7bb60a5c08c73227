/*
 * A Retrofit call that posts search criteria to doctorImageType/list and returns the doctor image
 * type list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorImageTypeApi {

    @POST("doctorImageType/list")
    Call<DoctorImageTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
