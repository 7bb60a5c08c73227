/*
 * Posts search criteria to leaveAccount/list through Retrofit and returns the user leave account
 * list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserLeaveAccountApi {

    @POST("leaveAccount/list")
    Call<UserLeaveAccountListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
