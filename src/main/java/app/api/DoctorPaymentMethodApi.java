/*
 * Declares the Retrofit call that posts search criteria to doctorPaymentMethod/list and gets back
 * the matching payment methods in one list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorPaymentMethodListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorPaymentMethodApi {
    @POST("doctorPaymentMethod/list")
    Call<DoctorPaymentMethodListResponse> listDoctorPaymentMethods(@Body SearchCriteriaDTO dto);
}
