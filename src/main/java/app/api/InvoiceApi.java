/*
 * Invoice endpoints under api/v1 that filter with InvoiceSearchCriteria rather than the
 * SearchCriteriaDTO used elsewhere. The three list calls share one request type and one
 * InvoiceListResponse and differ only in their path.
 */
package app.api;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.generic.response.InvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvoiceApi {
    @POST("api/v1/invoice/listForDeliveryPerson")
    Call<InvoiceListResponse> listForDeliveryPerson(@Body InvoiceSearchCriteria searchCriteria);

    /**
     * The details lookup is a GET with the id in the path, so a null id fails while the request is
     * built.
     */
    @GET("api/v1/invoice/{id}")
    Call<InvoiceDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("api/v1/invoice/list")
    Call<InvoiceListResponse> list(@Body InvoiceSearchCriteria searchCriteria);

    @POST("api/v1/invoice/listForPaymentDuringDelivery")
    Call<InvoiceListResponse> listForPaymentDuringDelivery(@Body InvoiceSearchCriteria searchCriteria);

}
