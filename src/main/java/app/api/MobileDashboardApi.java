package app.api;

import com.dalveno.generic.response.DcrCountResponse;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home dashboard's counts of a day ("yyyy-MM-dd"): the user's own and the team's.
 */
public interface MobileDashboardApi {
    /**
     * Each count has a self and a team endpoint sharing one response type, so either can be
     * handled alike. The date goes in the query string, not the path.
     */
    @GET("mobileDashboard/self/dcrCount")
    Call<DcrCountResponse> getSelfDcrCount(@Query("date") String date);

    @GET("mobileDashboard/team/dcrCount")
    Call<DcrCountResponse> getTeamDcrCount(@Query("date") String date);

    @GET("mobileDashboard/self/rxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> getSelfRxAndPrescriberCount(@Query("date") String date);

    @GET("mobileDashboard/team/rxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> getTeamRxAndPrescriberCount(@Query("date") String date);

    @GET("mobileDashboard/self/orderCountAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> getSelfOrderCountAndAmount(@Query("date") String date);

    @GET("mobileDashboard/team/orderCountAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> getTeamOrderCountAndAmount(@Query("date") String date);
}
