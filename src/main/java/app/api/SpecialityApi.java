/*
 * Declares the Retrofit call that posts search criteria to speciality/list and gets back the
 * matching specialities in one list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SpecialityApi {
    @POST("speciality/list")
    Call<SpecialityListResponse> listSpecialities(@Body SearchCriteriaDTO dto);
}
