package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import app.lookup.ConfigKey;
import util.PrefUtil;

public class ConfigUtil {

    /** A setting that was never stored counts as off. */
    public static boolean isEnabled(Context context, ConfigKey key) {
        // A null context reads as off instead of throwing.
        return context != null && PrefUtil.getBoolean(context, key.name(), false);
    }

    /** A number setting; null when it was never stored. */
    public static Integer getInteger(Context context, ConfigKey key) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PrefUtil.PREF_NAME, Context.MODE_PRIVATE);
        // Checks contains first because getInt needs a default. Without the check, a stored 0
        // could not be told from an unset value.
        return prefs.contains(key.name()) ? prefs.getInt(key.name(), 0) : null;
    }
}
