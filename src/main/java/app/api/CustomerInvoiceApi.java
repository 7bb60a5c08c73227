/*
 * Declares Retrofit calls for customer invoices: a criteria search, a fetch by id, a cancel and an
 * add, each answering with its own response type.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerInvoiceApi {
	@POST("customerInvoice/list")
	Call<CustomerInvoiceListResponse> listCustomerInvoices(@Body SearchCriteriaDTO dto);

	@GET("customerInvoice/{id}")
	Call<CustomerInvoiceResponse> getCustomerInvoice(@Path(value = "id", encoded = true) Long id);

	/**
	 * Unlike customer delivery cancel, this cancel is a POST that carries an approve/disapprove
	 * DTO in the body instead of an id in the path, and it reuses the approve response type.
	 */
	@POST("customerInvoice/cancel")
	Call<BaseApproveResponse> cancelCustomerInvoice(@Body ApproveDisapproveDTO dto);

	@POST("customerInvoice/add")
	Call<BaseAddResponse> addCustomerInvoice(@Body CustomerInvoiceDTO dto);
}
