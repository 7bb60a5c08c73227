/*
 * Declares payment calls against two path families. The plain payment paths list, fetch, approve,
 * add and edit payments using SearchCriteriaDTO, ApproveDisapproveDTO and PaymentDTO. The
 * api/v2/payment paths take DMS request types and return microservice or DMS responses. Both
 * families resolve against the base URL of whichever Retrofit instance creates this interface.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface PaymentApi {


    @POST("payment/list")
    Call<PaymentListResponse> listPayments(@Body SearchCriteriaDTO request);

    /**
     * Details for the same id come from payment/{id} here and from api/v2/payment/{id} in
     * getDmsPaymentDetails, each with its own response type.
     */
    @GET("payment/{id}")
    Call<PaymentDetailsResponse> getPaymentDetails(@Path(value = "id", encoded = true) Long id);

    @POST("payment/approve")
    Call<BaseApproveResponse> approvePayment(@Body ApproveDisapproveDTO request);

    /**
     * Entering a payment for an invoice and collecting one both post the same
     * PaymentByInvoiceRequest, and they differ only in endpoint path.
     */
    @POST("api/v2/payment/entry_payment_for_invoice")
    Call<BaseMicroServiceAddResponse> entryPaymentForInvoice(@Body PaymentByInvoiceRequest request);

    @GET("api/v2/payment/{id}")
    Call<DmsPaymentDetailsResponse> getDmsPaymentDetails(@Path(value = "id", encoded = true) Long id);

    @POST("payment/edit")
    Call<BaseAddResponse> editPayment(@Body PaymentDTO request);

    @POST("api/v2/payment/payments_by_org_user")
    Call<DmsPaymentListResponse> listPaymentsByOrgUser(@Body PaymentListCriteriaDto request);

    @POST("payment/add")
    Call<BaseAddResponse> addPayment(@Body PaymentDTO request);

    @POST("api/v2/payment/collect_payment_for_invoice")
    Call<BaseMicroServiceAddResponse> collectPaymentForInvoice(@Body PaymentByInvoiceRequest request);

    /**
     * Collection during delivery takes its own request DTO but returns the same
     * BaseMicroServiceAddResponse as the invoice payment calls.
     */
    @POST("api/v2/payment/collect_payment_during_delivery")
    Call<BaseMicroServiceAddResponse> collectPaymentDuringDelivery(@Body CollectPaymentDuringDeliveryRequestDto request);

}
