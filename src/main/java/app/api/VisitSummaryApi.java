/*
 * Posts a SearchCriteriaDTO filter and gets back one response object summarizing a user's visit,
 * prescription and order counts.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitSummaryApi {

    @POST("summary/visitPrescriptionAndOrderCountOfUser")
    Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> visitPrescriptionAndOrderCountOfUserSummary(@Body SearchCriteriaDTO request);
}
