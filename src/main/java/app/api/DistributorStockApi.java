/*
 * Distributor stock endpoints: one write that posts a DistributorStockTransactionDTO, and three
 * reads that take the same SearchCriteriaDTO but return different list responses for current
 * product stock, return stock and the general stock list.
 */
package app.api;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributorStockApi {
    /**
     * Set is the only call here that changes data, and it returns just a BaseSuccessResponse.
     */
    @POST("distributorStock/set")
    Call<BaseSuccessResponse> set(@Body DistributorStockTransactionDTO dto);

    @POST("distributorStock/currentStockOfProducts")
    Call<CurrentStockOfProductsListResponse> currentStockOfProducts(@Body SearchCriteriaDTO searchCriteria);

    @POST("distributorStock/returnStockList")
    Call<DistributorReturnStockListResponse> returnStockList(@Body SearchCriteriaDTO searchCriteria);

    @POST("distributorStock/stockList")
    Call<DistributorStockListResponse> stockList(@Body SearchCriteriaDTO searchCriteria);
}
