/*
 * Declares the doctor visit calls: listing, fetching one visit by id, adding, approving singly or
 * in bulk, and three reports built from the same SearchCriteriaDTO filter. Each method returns a
 * Retrofit Call, which sends nothing until it is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface DoctorVisitApi {

    @POST("doctorVisit/list")
    Call<DoctorVisitListResponse> listDoctorVisits(@Body SearchCriteriaDTO request);

    @GET("doctorVisit/{id}")
    Call<DoctorVisitDetailsResponse> getDoctorVisitDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Single and bulk approval post the same ApproveDisapproveDTO and both get a
     * BaseApproveResponse, so only the endpoint path tells them apart.
     */
    @POST("doctorVisit/approve")
    Call<BaseApproveResponse> approveDoctorVisit(@Body ApproveDisapproveDTO request);

    @POST("doctorVisit/bulkApprove")
    Call<BaseApproveResponse> bulkApproveDoctorVisits(@Body ApproveDisapproveDTO request);

    @POST("doctorVisit/add")
    Call<BaseAddResponse> addDoctorVisit(@Body DoctorVisitDTO request);

    /**
     * This calendar and the two summary reports below all take the filter as the request body,
     * unlike details, which uses GET with the id in the path.
     */
    @POST("doctorVisit/productBrandDcrCalendar")
    Call<ProductBrandDcrCalendarListResponse> productBrandDcrCalendar(@Body SearchCriteriaDTO request);


    @POST("doctorVisit/summaryByProduct")
    Call<DoctorVisitSummaryByProductResponse> doctorVisitSummaryByProduct(@Body SearchCriteriaDTO request);

    @POST("doctorVisit/summaryByDoctor")
    Call<DoctorVisitSummaryByDoctorResponse> doctorVisitSummaryByDoctor(@Body SearchCriteriaDTO request);

}
