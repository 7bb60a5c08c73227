package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A POST because the search criteria travel in the request body.
 */
public interface ExpenseClaimApi {
    @POST("expenseClaim/list")
    Call<ExpenseClaimListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
