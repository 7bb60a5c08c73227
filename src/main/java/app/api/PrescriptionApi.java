/*
 * Declares the prescription calls: list, details by id, add, edit, approve, and submitting several
 * prescriptions at once, plus reports. Each report takes the same SearchCriteriaDTO as its request
 * body and differs only in path and response type, so one filter object can drive several views.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorBrandLanneTiaListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketLanneTiaByRxFromListResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface PrescriptionApi {

    @POST("prescription/list")
    Call<PrescriptionListResponse> listPrescriptions(@Body SearchCriteriaDTO request);

    /**
     * The id goes into the path without encoding, and Retrofit refuses a null id when it builds
     * the request.
     */
    @GET("prescription/{id}")
    Call<PrescriptionDetailsResponse> getPrescriptionDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval here posts an ApproveDTO, not the ApproveDisapproveDTO that the doctor visit,
     * payment, survey respondent and weekend approvals use.
     */
    @POST("prescription/approve")
    Call<BaseApproveResponse> approvePrescription(@Body ApproveDTO request);

    @POST("prescription/marketLanneTiaByRxFrom")
    Call<MarketLanneTiaByRxFromListResponse> listMarketLanneTiaByRxFrom(@Body SearchCriteriaDTO request);

    /**
     * Posts a MultipleRxSubmitDTO in one request and gets back a single BaseAddResponse, the same
     * response type as a single add or edit.
     */
    @POST("prescription/add-multi-rx")
    Call<BaseAddResponse> addMultipleRx(@Body MultipleRxSubmitDTO request);

    @POST("prescription/edit")
    Call<BaseAddResponse> editPrescription(@Body PrescriptionDTO request);

    @POST("prescription/add")
    Call<BaseAddResponse> addPrescription(@Body PrescriptionDTO request);


    @POST("prescription/productRxCalendar")
    Call<PrescriptionProductRxCalendarListResponse> listProductRxCalendar(@Body SearchCriteriaDTO request);

    @POST("prescription/marketChamberRxCount")
    Call<MarketChamberRxCountListResponse> listMarketChamberRxCount(@Body SearchCriteriaDTO request);

    /**
     * A compact form of the doctor-wise count by brand, returned as
     * DoctorBrandLanneTiaListResponse.
     */
    @POST("prescription/doctorWiseRxCountByBrandCompact")
    Call<DoctorBrandLanneTiaListResponse> listDoctorWiseRxCountByBrandCompact(@Body SearchCriteriaDTO request);

    /**
     * Returns the market calendar list, while productRxCalendar returns the product one. Both take
     * the same filter type.
     */
    @POST("prescription/marketRxCalendar")
    Call<PrescriptionMarketRxCalendarListResponse> listMarketRxCalendar(@Body SearchCriteriaDTO request);
}
