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

    public static final String PREF_USER_ID = "PREF_USER_ID";

    /** The signed-in user's id; null before sign-in. */
    public static Long getUserId(Context context) {
        long id = PrefUtil.getLong(context, PREF_USER_ID, 0L);
        return id == 0L ? null : id;
    }
}
