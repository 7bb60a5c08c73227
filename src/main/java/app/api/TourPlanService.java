package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourPlanListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Takes the same SearchCriteriaDTO body as ExpenseClaimApi.list.
 */
public interface TourPlanService {
    @POST("tourPlan/list")
    Call<TourPlanListResponse> getTourPlanList(@Body SearchCriteriaDTO searchCriteria);
}
