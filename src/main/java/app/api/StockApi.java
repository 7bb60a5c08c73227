/*
 * Reads stock with two POST calls that share SearchCriteriaDTO and StockListResponse. One covers a
 * single sales center, and the other totals stock over all sales centers.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.StockListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StockApi {


    @POST("stock/stockOfASalesCenter")
    Call<StockListResponse> listStockOfSalesCenter(@Body SearchCriteriaDTO request);

    @POST("stock/totalStockOfAllSalesCenters")
    Call<StockListResponse> listTotalStockOfAllSalesCenters(@Body SearchCriteriaDTO request);
}
