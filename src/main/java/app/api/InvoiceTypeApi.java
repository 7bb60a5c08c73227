/*
 * Retrofit service that posts an InvoiceTypeListRequest to the api/v1 invoice-type path and
 * returns the invoice type list.
 */
package app.api;

import com.dalveno.generic.dto.dms.InvoiceTypeListRequest;
import com.dalveno.generic.response.InvoiceTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API to fetch the Invoice Type List
 */
public interface InvoiceTypeApi {
    @POST("api/v1/invoice-type/list")
    Call<InvoiceTypeListResponse> list(@Body InvoiceTypeListRequest invoiceTypeListRequest);
}
