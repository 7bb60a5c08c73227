package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file: tokens, permission and feature flags, user info.
 */
public class PrefUtil {

    public static final String PREF_NAME = "dalveno_prefs";

    private static SharedPreferences prefs(Context context) {
        // The application context gives every caller the same file and holds no Activity.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background. Reads in this process see the new value at
        // once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // A key must be read with the type it was written with. A value stored by putInt makes
        // getLong throw ClassCastException.
        return prefs(context).getLong(key, defaultValue);
    }
}
