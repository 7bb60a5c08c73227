/*
 * Reads and writes permission flags stored as booleans in preferences, keyed by each Permission's
 * name. A missing key reads as false, and a null context denies every check and skips every write.
 */
package app.menu;

import android.content.Context;

import app.lookup.Permission;

import util.CompareUtils;
import util.PrefUtil;

public class PermissionUtil {

    /**
     * Returns on the first granted permission. With no arguments the loop never runs, so the
     * result is false.
     */
    public static boolean hasAnyPermission(Context context,Permission...permissions) {
        if(context == null){
            return false;
        }
        for(Permission item: permissions) {
            if(PrefUtil.getBoolean(context,item.getName(),false)){
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermission(Context context,Permission permission) {
        if(context == null){
            return false;
        }
        return PrefUtil.getBoolean(context,permission.getName(),false);
    }

    public static boolean hasAllPermissions(Context context, Permission... permissions) {
        if(context == null){
            return false;
        }
        // An empty list is rejected explicitly instead of counting as all granted.
        if(permissions.length == 0) {
            return false;
        }
        for(Permission permission: permissions) {
            if(!hasPermission(context,permission)){
                return false;
            }
        }
        return true;
    }

    public static void setFlag(Context context, String flag, Boolean value) {
        if(context == null || CompareUtils.isEmpty(flag)){
            return;
        }
        // A null value is stored as false.
        PrefUtil.putBoolean(context,flag,value == null ? Boolean.FALSE : value);
    }
}
