/*
 * Stores feature flags as preference booleans through PrefUtil under each feature's name. Reads
 * return false for a null context or an unset key. Writes skip a null context or empty key and
 * save a null value as false.
 */
package app.menu;

import android.content.Context;

import app.lookup.Feature;
import util.CompareUtils;
import util.PrefUtil;

public class FeaturePrefs {

    public static boolean hasFeature(Context ctx, Feature feature) {
        if (ctx == null)
            return false;

        return PrefUtil.getBoolean(ctx, feature.getName(), false);
    }

    public static void setFeatureFlag(Context ctx, String key, Boolean value) {
        if (ctx != null) {
            if (!CompareUtils.isEmpty(key)) {
                if (value == null)
                    value = false;
                PrefUtil.putBoolean(ctx, key, value);
            }
        }
    }
}
