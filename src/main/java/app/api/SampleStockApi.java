/*
 * Retrofit endpoints for sample stock, all POST. The three reads (stock list, allocation list and
 * usage report) take the shared SearchCriteriaDTO. A fourth call approves an allocation.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleStockAllocationListResponse;
import com.dalveno.generic.response.SampleStockListResponse;
import com.dalveno.generic.response.SampleStockUsageReportResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SampleStockApi {

  @POST("sampleStock/list")
  Call<SampleStockListResponse> list(@Body SearchCriteriaDTO input);

  @POST("sampleStock/allocationList")
  Call<SampleStockAllocationListResponse> listAllocations(@Body SearchCriteriaDTO input);

  @POST("sampleStock/usageReport")
  Call<SampleStockUsageReportResponse> usageReport(@Body SearchCriteriaDTO input);

  /**
   * Approval applies to allocations, not stock entries, and uses the shared ApproveDisapproveDTO
   * and BaseApproveResponse pair.
   */
  @POST("sampleStock/allocation/approve")
  Call<BaseApproveResponse> approveAllocation(@Body ApproveDisapproveDTO input);
}
