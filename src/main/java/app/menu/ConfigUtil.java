package app.menu;

import android.content.Context;

import app.lookup.ConfigKey;
import util.PrefUtil;

public class ConfigUtil {

    /** A setting that was never stored counts as off. */
    public static boolean isEnabled(Context context, ConfigKey key) {
        return context != null && PrefUtil.getBoolean(context, key.name(), false);
    }
}
