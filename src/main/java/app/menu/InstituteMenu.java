/*
 * Builds the action menu for one institute. It holds at most one item, for updating location and
 * image, added only when the user has either the edit-institute permission or the
 * image-and-location permission. A null context yields an empty list.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.lookup.Permission;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;

public class InstituteMenu {

    public static List<MenuItem> getInstituteMenuItems(Context context, Long instituteId) {
        List<MenuItem> items = new ArrayList<>();
        if (context == null) {
            return items;
        }
        if (PermissionUtil.hasPermission(context, Permission.EDIT_INSTITUTE)
                || PermissionUtil.hasPermission(context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION)) {
            Bundle data = new Bundle();
            // putLong unboxes instituteId, so a null id throws here once the permission check
            // passes.
            data.putLong("ID", instituteId);
            data.putInt("TYPE", 6);
            MenuItem item = new MenuItem(R.string.update_location_and_image, R.drawable.ic_location, R.id.dest_update_location_and_image,data);
            item.setVisible(true);
            items.add(item);
        }
        return items;
    }
}
