/*
 * Market user wise sales report with a rows call and a /total call that share one request DTO
 * type.
 */
package app.api;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.response.MarketUserWiseSalesReportResponse;
import com.dalveno.generic.response.MarketUserWiseSalesReportTotalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API to <b>POST</b> market user wise sales report requests
 */
public interface MarketUserWiseSalesReportApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL, unlike the relative paths in the other interfaces.
     */
    @POST("/dms/api/v1/sales_report/market_user_wise_sales")
    Call<MarketUserWiseSalesReportResponse> marketUserWiseSales(@Body MarketUserWiseSalesReportRequestDto requestDto);
    @POST("/dms/api/v1/sales_report/market_user_wise_sales/total")
    Call<MarketUserWiseSalesReportTotalResponse> marketUserWiseSalesTotal(@Body MarketUserWiseSalesReportRequestDto requestDto);
}
