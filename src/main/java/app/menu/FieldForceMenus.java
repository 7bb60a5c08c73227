/*
 * Builds the menu items offered for a selected field force member, each one gated on the user's
 * permissions through PermissionUtil. The items are visit plan, tour plan, survey add and list,
 * and tracking, added in that order. Tour plan and tracking each use an if/else chain, so at most
 * one item of each is added, and the stronger permission picks the destination. Most items pass
 * the member id as FIELD_FORCE_ID, while the survey items and the timeline tracking item pass it
 * as employee_id. The location fallback opens an Activity class rather than a navigation
 * destination, and of all the items only the timeline tracking item is marked featured.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.lookup.Permission;
import app.model.MenuItem;

public class FieldForceMenus {

    /**
     * Build field force menu items
     * @param context pointer to the context
     * @param fieldForceId selected field force id
     * @return list of menu items for the selected field force
     */
    public static List<MenuItem> buildFieldForceMenuItems(Context context, Long fieldForceId) {
        List<MenuItem> menuList = new ArrayList<>();
        // A null context yields an empty list, not null.
        if (context == null) {return menuList;}
        // Either viewing or approving visit plans is enough to show this item, and it carries TYPE
        // 2.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)
                || PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            bundle.putLong("FIELD_FORCE_ID", fieldForceId);
            menuList.add(new MenuItem(R.string.menu_doctor_visit_plan,
                    R.drawable.ic_dcr_list, R.id.dest_doctor_visit_plan, bundle));
        }
        // The V_3 permission takes precedence and leads to the calendar destination, while the
        // other tour plan permissions lead to the list destination. Both branches put TYPE 3, and
        // only one tour plan item can ever be added.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putLong("FIELD_FORCE_ID", fieldForceId);
            menuList.add(new MenuItem(R.string.tour_plan, R.drawable.ic_dcr_list,
                    R.id.dest_tour_plan_calendar, bundle));
        } else if (PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN)
                || PermissionUtil.hasPermission(context, Permission.APPROVE_TOUR_PLAN)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putLong("FIELD_FORCE_ID", fieldForceId);
            menuList.add(new MenuItem(R.string.tour_plan, R.drawable.ic_dcr_list,
                    R.id.dest_tour_plan, bundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_TEAM_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            // Team surveys use survey_for 4, where the doctor menu uses 3, and they key the member
            // id as employee_id.
            bundle.putInt("survey_for", 4);
            bundle.putLong("employee_id", fieldForceId);
            menuList.add(new MenuItem(R.string.menu_survey_add,
                    R.drawable.ic_visit, R.id.dest_survey_list, bundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            // Only the survey answer list adds a TYPE, here 8, alongside survey_for.
            bundle.putInt("TYPE", 8);
            bundle.putInt("survey_for", 4);
            bundle.putLong("employee_id", fieldForceId);
            menuList.add(new MenuItem(R.string.menu_survey_list,
                    R.drawable.ic_visit, R.id.dest_survey_answer_list, bundle));
        }
        // Team tracking permission wins over plain location viewing. With it, the featured
        // timeline item is added and the location branch is skipped.
        if (PermissionUtil.hasPermission(context, Permission.MONITOR_TEAM_TRACKING)) {
            Bundle bundle = new Bundle();
            bundle.putLong("employee_id", fieldForceId);
            MenuItem menuItem = new MenuItem(R.string.menu_tracking,
                    R.drawable.ic_tracking, R.id.dest_user_location_timeline, bundle);
            menuItem.setFeatured(true);
            menuList.add(menuItem);
        } else if (PermissionUtil.hasPermission(context, Permission.VIEW_LOCATION)) {
            Bundle bundle = new Bundle();
            bundle.putLong("FIELD_FORCE_ID", fieldForceId);
            // Calendar.getInstance() captures the current date and time when the menu is built, so
            // the bundle carries that moment rather than the time the item is tapped.
            bundle.putSerializable("CALENDAR_KEY", Calendar.getInstance());
            // This item is built from an Activity class instead of a navigation destination id,
            // unlike every other item in this method.
            menuList.add(new MenuItem(R.string.menu_tracking, R.drawable.ic_tracking,
                    TrackingMapActivity.class, bundle, true));
        }
        return menuList;
    }
}
