package app.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;

import java.util.UUID;

import util.PrefUtil;

/**
 * Facts about the device sent with every request.
 */
public class DeviceInfo {

    private static final String PREF_CLIENT_UUID = "PREF_CLIENT_UUID";

    /** A random id made once per installation. */
    public static String getClientUuid(Context context) {
        String uuid = PrefUtil.getString(context, PREF_CLIENT_UUID, null);
        // Only the first call makes and stores an id. Later calls return the stored one until the
        // preferences are cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PrefUtil.putString(context, PREF_CLIENT_UUID, uuid);
        }
        return uuid;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Battery charge in percent. */
    public static String getBatteryStatus(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Capacity is reported as a percent, 0 to 100, sent as text.
        return String.valueOf(battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service the GPS counts as off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
