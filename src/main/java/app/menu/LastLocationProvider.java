package app.menu;

import android.content.Context;

import com.google.gson.Gson;

import entity.Location;
import util.PrefUtil;

/**
 * The last location the app received, kept after the stored ones are uploaded and deleted.
 */
public class LastLocationProvider {

    private static final String PREF_LAST_LOCATION = "PREF_LAST_LOCATION";

    /**
     * Gson returns null for a null string, so this is null until a location is stored.
     */
    public static Location getLastLocation(Context context) {
        return new Gson().fromJson(PrefUtil.getString(context, PREF_LAST_LOCATION, null), Location.class);
    }

    public static void setLastLocation(Context context, Location location) {
        // Saving null stores the JSON text "null", which reads back as null.
        PrefUtil.putString(context, PREF_LAST_LOCATION, new Gson().toJson(location));
    }
}
