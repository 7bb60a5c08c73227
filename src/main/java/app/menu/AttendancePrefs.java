package app.menu;

import android.content.Context;

import util.PrefUtil;

/**
 * The user's last attendance, kept as "date,type,shift,message" (see AttendanceHelper).
 */
public class AttendancePrefs {

    public static final String PREF_LAST_ATTENDANCE = "PREF_LAST_ATTENDANCE";

    /**
     * Null until a record is stored.
     */
    public static String getLastAttendance(Context context) {
        return PrefUtil.getString(context, PREF_LAST_ATTENDANCE, null);
    }

    /**
     * Both setters write the same key, so either overwrites what the other stored.
     */
    public static void setAttendanceRecord(Context context, String data) {
        PrefUtil.putString(context, PREF_LAST_ATTENDANCE, data);
    }

    public static void setLastAttendanceData(Context context, String data) {
        PrefUtil.putString(context, PREF_LAST_ATTENDANCE, data);
    }
}
