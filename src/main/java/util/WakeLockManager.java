package util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a background upload is set up.
 */
public class WakeLockManager {

    /**
     * One lock for the process, created on the first acquire.
     */
    private static PowerManager.WakeLock wakeLock;

    public static synchronized void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dalveno:location");
        }
        // Wake locks are reference-counted by default, so each acquire needs its own release
        // before the CPU may sleep.
        wakeLock.acquire();
    }

    public static synchronized void release(Context context) {
        // Releasing a lock that is not held throws. A release before any acquire does nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
