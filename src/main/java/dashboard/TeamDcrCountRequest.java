package dashboard;

import android.content.Context;

import com.dalveno.generic.response.DcrCountResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;

import java.util.Calendar;

import app.api.MobileDashboardApi;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import util.DateUtil;

/**
 * Loads today's count of the team's doctor visits (DCR) and visited doctors for the home dashboard.
 */
public class TeamDcrCountRequest extends SelfDcrCountRequest {

    /**
     * Hides the parent's id. It reaches the listener only through the key() override below.
     */
    public static Integer requestId = TeamDcrCountRequest.class.getName().hashCode();

    public TeamDcrCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    protected Call<DcrCountResponse> call() {
        // Only the endpoint differs. The reply checks and error handling come from the parent.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getTeamDcrCount(DateUtil.formatDate(Calendar.getInstance()));
    }

    @Override
    protected Integer key() {
        return requestId;
    }
}
