package util;

import android.content.Context;

import app.lookup.AppEventType;
import app.util.DeviceInfo;
import entity.AppEvent;

/**
 * The "live" event the periodic upload sends each time: tracking is running, with the GPS state.
 */
public class LiveEventFactory {

    public static AppEvent create(Context context) {
        // Time-stamped at creation, with the GPS state as it is at that moment.
        return new AppEvent(null, AppEventType.LOCATION_MONITORING.name(),
                "live, gps_enabled: " + DeviceInfo.isGpsEnabled(context), System.currentTimeMillis());
    }
}
