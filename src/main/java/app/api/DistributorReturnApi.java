/*
 * Distributor return endpoints: list by criteria, details by id, approve with an
 * ApproveDisapproveDTO, plus add and refund.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * API for Distributor Returns
 */
public interface DistributorReturnApi {

    @POST("distributorReturn/list")
    Call<DistributorReturnListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorReturn/{id}")
    Call<DistributorReturnDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("distributorReturn/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO invoiceReturnApprove);

    /**
     * Add and refund post the same DistributorReturnDTO and both return BaseMultipleAddResponse
     * rather than the BaseAddResponse used by other add calls, so only the path separates the two
     * operations.
     */
    @POST("distributorReturn/add")
    Call<BaseMultipleAddResponse> add(@Body DistributorReturnDTO dto);

    @POST("distributorReturn/refund")
    Call<BaseMultipleAddResponse> refund(@Body DistributorReturnDTO dto);
}
