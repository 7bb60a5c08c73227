/*
 * Payment collection endpoints under api/v1/payment-collection. The list call and its list/total
 * partner take separate request DTOs. Details lookup is by id, approval uses its own DTO, and
 * create posts a GrossPaymentAddRequestDto. Chemist due is the one GET here that filters through
 * query parameters, and the other writes return the microservice response types.
 */
package app.api;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalRequestDTO;
import com.dalveno.generic.dto.zenbeTec.GrossPaymentAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.ZenbeTecChemistDueResponse;
import com.dalveno.generic.response.ZenbeTecDetailsResponse;
import com.dalveno.generic.response.ZenbeTecListResponse;
import com.dalveno.generic.response.ZenbeTecTotalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ZenbeTecApi {
    @POST("api/v1/payment-collection/list/total")
    Call<ZenbeTecTotalResponse> listTotal(@Body ZenbeTecTotalRequestDTO requestDTO);

    @GET("api/v1/payment-collection/{id}")
    Call<ZenbeTecDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("api/v1/payment-collection/approve")
    Call<BaseMicroServiceApproveResponse> approve(@Body ZenbeTecApproveRequestDTO approveRequestDTO);

    @POST("api/v1/payment-collection/list")
    Call<ZenbeTecListResponse> list(@Body ZenbeTecListRequestDTO zenbeTecListRequestDTO);

    /**
     * Each argument becomes a query parameter such as chemistId=5. Retrofit leaves out any
     * parameter whose value is null, so a caller can skip a filter. The date strings are sent as
     * given, with no formatting applied here.
     */
    @GET("api/v1/payment-collection/chemist-due")
    Call<ZenbeTecChemistDueResponse> getChemistDue(
            @Query("chemistId") Long chemistId,
            @Query("invoiceTypeId") Long invoiceTypeId,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate
    );

    /**
     * Create posts a GrossPaymentAddRequestDto and returns BaseMicroServiceAddResponse, the add
     * counterpart to the approve call's BaseMicroServiceApproveResponse.
     */
    @POST("api/v1/payment-collection/create")
    Call<BaseMicroServiceAddResponse> create(@Body GrossPaymentAddRequestDto grossPaymentAddRequestDto);

}
