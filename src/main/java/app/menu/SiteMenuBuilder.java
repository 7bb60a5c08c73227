/*
 * Builds the menu of actions for one site. It adds visit, location and survey entries only for the
 * permissions the user holds. Each entry's Bundle carries the site's id, or for the location entry
 * the whole Site object.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.lookup.Permission;
import model.Site;
import app.model.MenuItem;

public class SiteMenuBuilder {

    public static List<MenuItem> buildSiteMenu(Context context, Site site) {
        List<MenuItem> items = new ArrayList<>();
        if (context == null) return items;

        // Without a context, a site or a site id, the list is empty.
        Long siteId = site != null ? site.getSiteId() : null;
        if (siteId == null) return items;

        if (PermissionUtil.hasPermission(context, Permission.CREATE_VISIT_FOR_SITE)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            // visit_for 2 appears on both visit entries, and survey_for 2 on both survey entries.
            // TYPE is 1 for adding a visit and 6 for the visit list and the survey answer list.
            bundle.putInt("visit_for", 2);
            bundle.putLong("site_id", siteId);
            MenuItem menuItem = new MenuItem(R.string.menu_visit_add, R.drawable.ic_add_visit, R.id.dest_visit_manage, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 6);
            bundle.putInt("visit_for", 2);
            bundle.putLong("site_id", siteId);
            MenuItem menuItem = new MenuItem(R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.UPDATE_SITE_LOCATION)) {
            Bundle bundle = new Bundle();
            // The whole Site goes into the bundle through putSerializable, so Site must implement
            // Serializable. This entry, unlike the visit ones, makes no setEnabled call.
            bundle.putSerializable("site", site);
            items.add(new MenuItem(R.string.menu_site_update_location, R.drawable.ic_location, R.id.dest_site_update_location, bundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            // The survey add entry sets no TYPE, while the answer list sets TYPE 6.
            bundle.putInt("survey_for", 2);
            bundle.putLong("site_id", siteId);
            items.add(new MenuItem(R.string.menu_survey_add, R.drawable.ic_visit, R.id.dest_survey_list, bundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 6);
            bundle.putInt("survey_for", 2);
            bundle.putLong("site_id", siteId);
            items.add(new MenuItem(R.string.menu_survey_list, R.drawable.ic_visit, R.id.dest_survey_answer_list, bundle));
        }
        return items;
    }
}
