/*
 * Declares Retrofit calls for doctor orders: a criteria search, a fetch by id, and two summary
 * reports that post the same search criteria DTO.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorOrderDetailsResponse;
import com.dalveno.generic.response.DoctorOrderListResponse;
import com.dalveno.generic.response.DoctorOrderSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorOrderSummaryByProductResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorOrderApi {
    @POST("doctorOrder/list")
    Call<DoctorOrderListResponse> listDoctorOrders(@Body SearchCriteriaDTO dto);

    @GET("doctorOrder/{id}")
    Call<DoctorOrderDetailsResponse> getDoctorOrder(@Path(value = "id", encoded = true) Long id);

    /**
     * The summaryReport path gives the per-doctor summary, so the path names do not mirror the
     * method names.
     */
    @POST("doctorOrder/summaryReport")
    Call<DoctorOrderSummaryByDoctorResponse> summarizeOrdersByDoctor(@Body SearchCriteriaDTO dto);

    /**
     * Takes the same criteria as the per-doctor summary but returns a per-product summary type.
     */
    @POST("doctorOrder/productSummary")
    Call<DoctorOrderSummaryByProductResponse> summarizeOrdersByProduct(@Body SearchCriteriaDTO dto);

}
