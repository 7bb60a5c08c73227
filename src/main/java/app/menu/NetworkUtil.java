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
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The signed-in user's id, stored at sign-in; -1 before. */
    public static Long getUserId(Context context) {
        return PrefUtil.getLong(context, "PREF_USER_ID", -1L);
    }

    public static String getUserCode(Context context) {
        return PrefUtil.getString(context, "PREF_USER_CODE", null);
    }
}
