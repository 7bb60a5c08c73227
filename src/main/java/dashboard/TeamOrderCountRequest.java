package dashboard;

import android.content.Context;

import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;

import java.util.Calendar;

import app.api.MobileDashboardApi;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import util.DateUtil;

/**
 * Loads today's count of the team's orders and their amount for the home dashboard.
 */
public class TeamOrderCountRequest extends SelfOrderCountRequest {

    /**
     * Hides the parent's id. It reaches the listener only through the key() override.
     */
    public static Integer requestId = TeamOrderCountRequest.class.getName().hashCode();

    public TeamOrderCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    protected Call<MobileDashboardOrderCountAndAmountResponse> call() {
        // Only the endpoint differs. Reply handling and error handling are inherited unchanged.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getTeamOrderCountAndAmount(DateUtil.formatDate(Calendar.getInstance()));
    }

    @Override
    protected Integer key() {
        return requestId;
    }
}
