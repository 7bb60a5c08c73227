/*
 * Distributor invoice endpoints: a criteria list, a details lookup by numeric id, a cancel, and an
 * add that posts DistributorInvoiceDTO and returns BaseAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorInvoiceApi {
    @POST("distributorInvoice/list")
    Call<DistributorInvoiceListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorInvoice/{id}")
    Call<DistributorInvoiceResponse> getDetails(@Path(value = "id", encoded = true) Long distributorInvoiceId);

    /**
     * Unlike the delivery cancel, which puts the id in a GET path, an invoice is cancelled by
     * posting an ApproveDisapproveDTO body.
     */
    @POST("distributorInvoice/cancel")
    Call<BaseApproveResponse> cancel(@Body ApproveDisapproveDTO invoiceCancel);

    @POST("distributorInvoice/add")
    Call<BaseAddResponse> add(@Body DistributorInvoiceDTO dto);
}
