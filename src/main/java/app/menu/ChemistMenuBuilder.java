/*
 * Builds the list of actions offered for one chemist, adding a MenuItem for each screen the
 * current user's permissions allow. Every item pairs a label, icon and navigation destination with
 * a Bundle of arguments, most carrying CHEMIST_ID and TYPE 1. Checks run top to bottom and each
 * match appends, so the list order follows the order of the checks. Some groups use if/else-if, so
 * only one variant of a screen is added. Last, the chemist's stored location decides whether an
 * update-location item or a view-on-map item is appended.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import entity.ChemistLocation;
import app.lookup.Permission;
import app.model.MenuItem;
import util.CompareUtils;

/**
 * Chemist Menu Builder
 */
public class ChemistMenuBuilder {
  /**
   * Build menu items
   *
   */
  public static List<MenuItem> buildMenuItems(
      Context context, long chemistId, ChemistLocation zaldaDex) {
    // A null context returns an empty list, since every permission check below takes the context.
    List<MenuItem> list = new ArrayList<>();
    if (context == null) return list;
    // Holder for each item before it is appended; each branch assigns a fresh MenuItem.
    MenuItem menuItem = null;
    // order
    if (PermissionUtil.hasAnyPermission(
        context, Permission.ORDER_ALPHA_CREATE, Permission.ORDER_ALPHA_CREATE_AND_APPROVE)) {
      Bundle bundle = new Bundle();
      // TYPE 1 and CHEMIST_ID are written the same way in every order, invoice, payment and return
      // item below.
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem = new MenuItem(R.string.order_menu_add, R.drawable.ic_order_add, R.id.dest_alpha_order_add, bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    } else if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER_DMS)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_menu_add,
              R.drawable.ic_order_add,
              R.id.dest_dms_order_manage,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // Independent of the chain above, so a user with CREATE_ORDER and one of the alpha or DMS
    // create permissions gets two items with the same order_menu_add label.
    if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_menu_add,
              R.drawable.ic_order_add,
              R.id.dest_order_manage,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // VIEW_ORDER is checked on its own, so its list item can appear alongside the alpha or DMS
    // order list below, all labelled order_menu_list.
    if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_menu_list,
              R.drawable.ic_order_list_new,
              R.id.dest_order_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_VIEW)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_menu_list,
              R.drawable.ic_order_list_new,
              R.id.dest_alpha_order_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    } else if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_menu_list,
              R.drawable.ic_order_list_new,
              R.id.dest_dms_order_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // invoice
    if (PermissionUtil.hasPermission(context, Permission.INVOICE_ALPHA_VIEW)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.invoice_list,
              R.drawable.ic_invoice,
              R.id.dest_alpha_invoice_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    } else if (PermissionUtil.hasAnyPermission(
        context, Permission.VIEW_INVOICE_DMS, Permission.VIEW_INVOICE_WITH_DA_DMS)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.invoice_list,
              R.drawable.ic_invoice,
              R.id.dest_dms_invoice_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // A separate delivery-person invoice list, added regardless of which invoice list was chosen
    // above.
    if (PermissionUtil.hasPermission(context, Permission.VIEW_INVOICE_FOR_DELIVERY_PERSON_DMS)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.invoice_list_for_delivery_person,
              R.drawable.ic_invoice,
              R.id.dest_dms_invoice_list_for_dp,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // order summary
    if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)
        || PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.order_summary,
              R.drawable.ic_order_list_new,
              R.id.dest_order_summary,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // payment
    if (PermissionUtil.hasPermission(context, Permission.CREATE_PAYMENT)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.menu_payment_add,
              R.drawable.ic_payment_add,
              R.id.dest_payment_manage,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.menu_payment_list,
              R.drawable.ic_payment_list_new,
              R.id.dest_payment_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // A second payment list with the same label but the DMS destination; it can appear together
    // with the VIEW_PAYMENT item.
    if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.menu_payment_list,
              R.drawable.ic_payment_list_new,
              R.id.dest_dms_payment_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // return
    if (PermissionUtil.hasPermission(context, Permission.DMS_ADD_RETURN_WITHOUT_INVOICE)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.return_add,
              R.drawable.ic_return,
              R.id.dest_manage_sales_return,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.DMS_VIEW_RETURNS)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.navigation_sales_return_list,
              R.drawable.ic_return,
              R.id.dest_sales_return_list,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // menu chemist location
    boolean hasLocation = false;

    // chemist subsegment
    if (PermissionUtil.hasPermission(context, Permission.EDIT_CHEMIST)
        || PermissionUtil.hasPermission(context, Permission.UPDATE_CHEMIST_GROUP_SUB_GROUP)) {
      // This bundle has only CHEMIST_ID and no TYPE, and the item uses the constructor with an
      // extra boolean instead of a setEnabled call.
      Bundle bundle = new Bundle();
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem = new MenuItem(
              R.string.menu_sub_segment_manage,
              R.drawable.baseline_group_work_24,
              true,
              R.id.dest_chemist_sub_segment_manage,
              bundle);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.CREATE_VISIT_FOR_CHEMIST)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      // visit_for 1 accompanies TYPE 1 in both visit items; the survey items use survey_for 1
      // instead.
      bundle.putInt("visit_for", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
              new MenuItem(
                      R.string.menu_visit_add,
                      R.drawable.ic_add_visit,
                      R.id.dest_visit_manage,
                      bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putInt("visit_for", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
              new MenuItem(
                      R.string.menu_visit_list,
                      R.drawable.ic_visit_list,
                      R.id.dest_visit_list,
                      bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {
      // Unlike the survey answer list below, this bundle has no TYPE key, and the add item
      // navigates to dest_survey_list.
      Bundle bundle = new Bundle();
      bundle.putInt("survey_for", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
              new MenuItem(
                      R.string.menu_survey_add,
                      R.drawable.ic_visit_list,
                      R.id.dest_survey_list,
                      bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 1);
      bundle.putInt("survey_for", 1);
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
              new MenuItem(
                      R.string.menu_survey_list,
                      R.drawable.ic_visit_list,
                      R.id.dest_survey_answer_list,
                      bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }

    // A location counts only when zaldaDex exists and CompareUtils.isLocationEmpty does not report
    // its coordinates as empty; the two items below test opposite states, so at most one of them
    // is added.
    hasLocation =
        zaldaDex != null
            && ((!CompareUtils.isLocationEmpty(
                    zaldaDex.getLatitude(), zaldaDex.getLongitude())));
    // chemist location update
    if (!hasLocation
        && PermissionUtil.hasAnyPermission(
            context,
            Permission.UPDATE_CHEMIST_LOCATION,
            Permission.UPDATE_CHEMIST_LOCATION_WITH_IMAGE)) {
      Bundle bundle = new Bundle();
      bundle.putLong("CHEMIST_ID", chemistId);
      menuItem =
          new MenuItem(
              R.string.menu_update_chemist_location,
              R.drawable.ic_location,
              R.id.dest_update_chemist_location,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }
    // view chemist location in map
    if (hasLocation) {
      Bundle bundle = new Bundle();
      Double latitude = zaldaDex.getLatitude();
      Double longitude = zaldaDex.getLongitude();
      // putDouble takes a primitive, so a null coordinate would throw on unboxing; 0.0 is passed
      // instead.
      latitude = latitude != null ? latitude : 0.0;
      longitude = longitude != null ? longitude : 0.0;
      // This bundle carries coordinates but neither CHEMIST_ID nor TYPE.
      bundle.putDouble("LATITUDE", latitude);
      bundle.putDouble("LONGITUDE", longitude);
      menuItem =
          new MenuItem(
              R.string.menu_view_chemist_location,
              R.drawable.ic_location,
              R.id.dest_view_location,
              bundle);
      menuItem.setEnabled(true);
      list.add(menuItem);
    }

    // Empty when no permission check matched and no location is stored.
    return list;
  }
}
