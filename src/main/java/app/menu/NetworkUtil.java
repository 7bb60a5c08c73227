package app.menu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import util.PrefUtil;

/**
 * Network state.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager counts as no network.
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the device's link state is checked, not whether the server answers.
        return network != null && network.isConnected();
    }

    public static final String PREF_TEAM_ACCESS = "PREF_TEAM_ACCESS";
    public static final String PREF_EMPLOYEE_ID = "PREF_EMPLOYEE_ID";

    /** True when the signed-in user leads a team (has subordinates); stored at sign-in. */
    public static boolean hasAccess(Context context) {
        return PrefUtil.getBoolean(context, PREF_TEAM_ACCESS, false);
    }

    /** The signed-in user's employee id; 0 before sign-in. */
    public static long getEmployeeId(Context context) {
        return PrefUtil.getLong(context, PREF_EMPLOYEE_ID, 0L);
    }

    public static final String PREF_USER_ID = "PREF_USER_ID";

    /** The signed-in user's id; null before sign-in. */
    public static Long getUserId(Context context) {
        long id = PrefUtil.getLong(context, PREF_USER_ID, 0L);
        // 0 is the stored default and means unset, so it maps to null.
        return id == 0L ? null : id;
    }

    /**
     * Null when never stored, unlike name, company and role, which default to empty text.
     */
    public static String getUserCode(Context context) {
        return PrefUtil.getString(context, "PREF_USER_CODE", null);
    }

    public static final String PREF_USER_NAME = "PREF_USER_NAME";
    public static final String PREF_COMPANY_NAME = "PREF_COMPANY_NAME";
    public static final String PREF_USER_ROLE = "PREF_USER_ROLE";
    public static final String PREF_SYNC_PENDING = "PREF_SYNC_PENDING";

    /**
     * Empty text, not null, when unset, so the result can be shown directly.
     */
    public static String getUserName(Context context) {
        return PrefUtil.getString(context, PREF_USER_NAME, "");
    }

    public static String getCompanyName(Context context) {
        return PrefUtil.getString(context, PREF_COMPANY_NAME, "");
    }

    public static String getUserRole(Context context) {
        return PrefUtil.getString(context, PREF_USER_ROLE, "");
    }

    /** True while entries saved on the device wait to be sent. */
    public static boolean isSyncPending(Context context) {
        return PrefUtil.getBoolean(context, PREF_SYNC_PENDING, false);
    }
}
