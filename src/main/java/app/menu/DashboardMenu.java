/*
 * Builds the dashboard's shortcut list by running a fixed series of checks and adding one MenuItem
 * each time a check passes. The checks use FeaturePrefs.hasFeature, PermissionUtil.hasPermission
 * or a saved-info user flag. Items appear in the order the blocks run, so moving a block moves its
 * tile on the dashboard.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import util.CompareUtils;
import app.lookup.Feature;
import app.lookup.Permission;
import app.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardMenu {

  /**
   * Builds Dashboard Menu Items
   *
   * @param context context
   * @return menu items
   */
  public static List<MenuItem> buildMenuItems(Context context) {
    List<MenuItem> menuItems = new ArrayList<>();
    // A null context returns an empty list instead of null, so callers can iterate without
    // checking; no feature or permission lookup runs.
    if (context == null) return menuItems;
    // region doctor
    if (FeaturePrefs.hasFeature(context, Feature.DOCTOR)
        && PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR)) {
      MenuItem item =
          new MenuItem(
              R.string.dashboard_menu_doctor,
              R.drawable.ic_feature_doctor,
              R.id.dest_doctor_list);
      // The doctor, chemist, Rx survey list and saved-info items call setEnabled(true). The Rx
      // survey creation item does not, so it keeps whatever state the constructor gives it.
      item.setEnabled(true);
      menuItems.add(item);
    }
    // endregion
    // region chemist
    if (FeaturePrefs.hasFeature(context, Feature.CHEMIST)
        && PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST)) {
      MenuItem item =
          new MenuItem(
              R.string.dashboard_menu_customer,
              R.drawable.ic_chemist,
              R.id.dest_customer_list);
      item.setEnabled(true);
      menuItems.add(item);
    }
    // endregion
    // region Rx survey
    if (PermissionUtil.hasPermission(context, Permission.CREATE_RX_SURVEY)) {
      // The two Rx survey entries both pass a "TYPE" argument: creation uses 0 and the list uses
      // 2. Their destinations and titles also differ.
      Bundle b = new Bundle();
      b.putInt("TYPE", 0);
      menuItems.add(
          new MenuItem(
              R.string.dashboard_dialog_arr_rx_survey,
              R.drawable.ic_rx,
              R.id.dest_rx_survey_manage,
              b));
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_RX_SURVEY)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 2);
      MenuItem item =
          new MenuItem(
              R.string.navigation_rx_survey_list,
              R.drawable.ic_visit_list,
              R.id.dest_rx_survey_list,
              bundle);
      item.setEnabled(true);
      menuItems.add(item);
    }
    // endregion
    // region product
    if (PermissionUtil.hasPermission(context, Permission.VIEW_PRODUCT)) {
      // This constructor form takes an extra boolean, true here, ahead of the destination id; the
      // competitor product entry uses the same form.
      menuItems.add(
          new MenuItem(
              R.string.menu_product, R.drawable.ic_product, true, R.id.dest_product_list));
    }
    // endregion
    // region competitor products
    if (PermissionUtil.hasPermission(context, Permission.VIEW_COMPETITOR_PRODUCT)) {
      menuItems.add(
          new MenuItem(
              R.string.competitor_product,
              R.drawable.ic_product,
              true,
              R.id.dest_competitor_product_list));
    }
    // endregion
    // region saved info
    if (CompareUtils.isTrue(UserPrefs.getSavedInfoFlag(context))) {
      MenuItem item =
          new MenuItem(
              R.string.saved_info, R.drawable.ic_saved_info, R.id.dest_saved_info);
      item.setEnabled(true);
      menuItems.add(item);
    }
    // endregion
    return menuItems;
  }
}
