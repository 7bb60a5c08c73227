/*
 * Market product sales targets: both calls post the same SearchCriteriaDTO, and listOfQuarter
 * returns its own response type for the quarter view.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketProductSalesTargetApi {
    @POST("marketProductSalesTarget/list")
    Call<MarketProductSalesTargetListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @POST("marketProductSalesTarget/listOfQuarter")
    Call<MarketProductSalesTargetListOfQuarterResponse> listOfQuarter(@Body SearchCriteriaDTO searchCriteria);
}
