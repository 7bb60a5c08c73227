package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import app.lookup.SettingKey;

import util.PrefUtil;

/**
 * Reads the organization's settings, stored in preferences under the setting's name; a setting
 * that was never stored is off, or has no number.
 */
public class SettingUtil {

    public static boolean getBoolean(Context context, SettingKey key) {
        return PrefUtil.getBoolean(context, key.getName(), false);
    }

    public static Integer getInteger(Context context, SettingKey key) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PrefUtil.PREF_NAME, Context.MODE_PRIVATE);
        return prefs.contains(key.getName()) ? prefs.getInt(key.getName(), 0) : null;
    }
}
