/*
 * Sales summary reports that all take an InvoiceSummaryRequest. The product-wise and chemist-wise
 * reports each have a rows call and a matching call at the same path with /total added, and both
 * total calls return TotalOfInvoiceSummaryResponse. The market-wise report has a rows call only.
 * The product-wise paths end in _for_app while the chemist and market paths do not, so the suffix
 * must match exactly when a call is added.
 */
package app.api;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API to <b>POST</b> invoice summary report requests
 */
public interface InvoiceSummaryReportApi {
    @POST("api/v1/sales_report/product_wise_sales_summary_for_app")
    Call<ProductWiseInvoiceSummaryResponse> productWiseSummary(@Body InvoiceSummaryRequest invoiceSummaryRequest);

    @POST("api/v1/sales_report/chemist_wise_sales_summary")
    Call<ChemistWiseInvoiceSummaryResponse> chemistWiseSummary(@Body InvoiceSummaryRequest invoiceSummaryRequest);

    /**
     * Pairs with chemistWiseSummary: it uses the same request type, and its path is that call's
     * path with /total appended.
     */
    @POST("api/v1/sales_report/chemist_wise_sales_summary/total")
    Call<TotalOfInvoiceSummaryResponse> chemistWiseSummaryTotal(@Body InvoiceSummaryRequest invoiceSummaryRequest);

    @POST("api/v1/sales_report/market_wise_sales_summary")
    Call<MarketWiseInvoiceSummaryResponse> marketWiseSummary(@Body InvoiceSummaryRequest invoiceSummaryRequest);

    /**
     * Pairs with productWiseSummary in the same way, and its path keeps the _for_app segment.
     */
    @POST("api/v1/sales_report/product_wise_sales_summary_for_app/total")
    Call<TotalOfInvoiceSummaryResponse> productWiseSummaryTotal(@Body InvoiceSummaryRequest invoiceSummaryRequest);
}
