/*
 * Retrofit endpoints for sales returns under api/salesReturn: list, details by id, and add or
 * update in two forms. The with-invoice forms take their own request types. All four write calls
 * return BaseMicroServiceAddResponse, so callers handle results the same way whichever form they
 * use.
 */
package app.api;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.dto.dms.AddReturnWithInvoiceRequest;
import com.dalveno.generic.dto.dms.ReturnListRequestDto;
import com.dalveno.generic.dto.dms.UpdateReturnRequest;
import com.dalveno.generic.dto.dms.UpdateReturnWithInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.SalesReturnDetailsResponse;
import com.dalveno.generic.response.SalesReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SalesReturnApi {

    @POST("api/salesReturn/list")
    Call<SalesReturnListResponse> listReturns(@Body ReturnListRequestDto input);

    /**
     * The id is inserted into the path without further encoding. A null id makes Retrofit throw
     * when the request is built.
     */
    @GET("api/salesReturn/details/{id}")
    Call<SalesReturnDetailsResponse> getReturnDetails(@Path(value = "id",encoded = true) Long id);

    /**
     * This is the invoice-linked counterpart of updateReturn, with its own request type on a
     * separate route.
     */
    @POST("api/salesReturn/update-with-invoice")
    Call<BaseMicroServiceAddResponse> updateReturnWithInvoice(@Body UpdateReturnWithInvoiceRequest updateReturnRequest);

    @POST("api/salesReturn/update")
    Call<BaseMicroServiceAddResponse> updateReturn(@Body UpdateReturnRequest updateReturnRequest);

    @POST("api/salesReturn/add")
    Call<BaseMicroServiceAddResponse> addReturn(@Body AddReturnRequest addReturnRequest);

    /**
     * This is the invoice-linked counterpart of addReturn, taking AddReturnWithInvoiceRequest
     * instead of AddReturnRequest.
     */
    @POST("api/salesReturn/add-with-invoice")
    Call<BaseMicroServiceAddResponse> addReturnWithInvoice(@Body AddReturnWithInvoiceRequest addReturnRequest);

}
