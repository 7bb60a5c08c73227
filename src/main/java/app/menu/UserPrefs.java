package app.menu;

import android.content.Context;

import util.PrefUtil;

/**
 * The signed-in user's stored details.
 */
public class UserPrefs {

    public static final String PREF_USER_INFO = "PREF_USER_INFO";

    /** The user summary sent with every request; empty before sign-in. */
    public static String getUserInfo(Context context) {
        return PrefUtil.getString(context, PREF_USER_INFO, "");
    }

    /**
     * A separate key from NetworkUtil's PREF_SYNC_PENDING; each flag is read on its own.
     */
    public static final String PREF_SAVED_INFO = "PREF_SAVED_INFO";

    /** True while saved (not yet synced) entries are kept on the device. */
    public static Boolean getSavedInfoFlag(Context context) {
        return PrefUtil.getBoolean(context, PREF_SAVED_INFO, false);
    }
}
