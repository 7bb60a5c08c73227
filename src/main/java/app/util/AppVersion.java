package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalveno.generic.DalveNoApplication;

/**
 * The installed app's version code and name, sent with every request.
 */
public class AppVersion {

    private static PackageInfo packageInfo() {
        DalveNoApplication app = DalveNoApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so a failed lookup is treated as a broken
            // state rather than a checked error.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersion() {
        // The version code as a decimal string.
        return String.valueOf(packageInfo().versionCode);
    }

    public static String getAppVersionName() {
        return String.valueOf(packageInfo().versionName);
    }
}
