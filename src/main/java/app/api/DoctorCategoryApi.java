/*
 * A Retrofit call that posts search criteria to doctorCategory/list and returns the doctor
 * category list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorCategoryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorCategoryApi {

  @POST("doctorCategory/list")
  Call<DoctorCategoryListResponse> list(@Body SearchCriteriaDTO searchCriteriaDTO);
}
