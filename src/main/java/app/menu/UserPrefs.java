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
}
