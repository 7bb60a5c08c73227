/*
 * Lists daily sales targets by posting a SearchCriteriaDTO filter to dailySalesTarget/list, and
 * returns a deferred Retrofit Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailySalesTargetApi  {
    @POST("dailySalesTarget/list")
    Call<DailySalesTargetListResponse> listDailySalesTargets(@Body SearchCriteriaDTO request);
}
