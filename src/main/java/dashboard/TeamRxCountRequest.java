package dashboard;

import android.content.Context;

import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;

import java.util.Calendar;

import app.api.MobileDashboardApi;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import util.DateUtil;

/**
 * Loads today's count of the team's prescriptions (Rx) and prescribers for the home dashboard.
 */
public class TeamRxCountRequest extends SelfRxCountRequest {

    /**
     * Hides the parent's id. It reaches the listener only because key() is overridden below.
     */
    public static Integer requestId = TeamRxCountRequest.class.getName().hashCode();

    public TeamRxCountRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    protected Call<MobileDashboardRxAndPrescriberCountResponse> call() {
        // Only the endpoint differs. The parent's progress dialog and reply checks are used
        // unchanged.
        return RetrofitProvider.getRetrofit(context).create(MobileDashboardApi.class).getTeamRxAndPrescriberCount(DateUtil.formatDate(Calendar.getInstance()));
    }

    @Override
    protected Integer key() {
        return requestId;
    }
}
