/*
 * Builds the saved-list menu entries a user may see, adding one MenuItem for each granted
 * permission in a fixed order: order lists, doctor visits, prescriptions, Rx surveys, doctors,
 * then survey lists. Each item carries a title string, an icon and a navigation destination, some
 * with a Bundle of arguments, and each is marked as a list item. The survey entries all open the
 * same destination, and their titles depend on how many survey permissions are granted.
 */
package app.menu;

import static app.lookup.Permission.*;
import static app.menu.PermissionUtil.hasAnyPermission;
import static app.menu.PermissionUtil.hasPermission;

import android.content.Context;
import android.os.Bundle;

import app.model.MenuItem;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItemBuilder {

  public static List<MenuItem> buildMenuItems(Context context) {
    List<MenuItem> menuItems = new ArrayList<>();

    // A null context yields an empty list rather than null.
    if (context == null) return menuItems;

    // Each of the three order blocks checks its own permission and opens a different destination
    // but uses the same title and icon. A user with several order permissions therefore sees
    // several entries with the same label.
    if(hasAnyPermission(context,ORDER_ALPHA_CREATE, ORDER_ALPHA_CREATE_AND_APPROVE)){
      MenuItem orderList = new MenuItem(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_alpha_saved_order_list);
      orderList.setListItem(true);
      menuItems.add(orderList);
    }

    // DMS. Order
    if(hasPermission(context,CREATE_ORDER_DMS)){
      MenuItem orderList = new MenuItem(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_saved_order_list);
      orderList.setListItem(true);
      menuItems.add(orderList);
    }

    // Order
    if (hasPermission(context, CREATE_ORDER)) {
      MenuItem orderList = new MenuItem(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_saved_order_list);
      orderList.setListItem(true);
      menuItems.add(orderList);
    }

    // Doctor visit
    if (hasPermission(context, CREATE_DOCTOR_VISIT)) {
      MenuItem callLogList = new MenuItem(R.string.doctor_visit_list, R.drawable.ic_dcr_list_new, R.id.dest_saved_doctor_visit_list);
      callLogList.setListItem(true);
      menuItems.add(callLogList);
    }

    // Prescription
    if (hasAnyPermission(context, CREATE_PRESCRIPTION, SUBMIT_MULTIPLE_RX)) {
      // Either prescription permission is enough, and holding both still adds only one entry.
      MenuItem prescriptionList = new MenuItem(R.string.prescription_menu_list, R.drawable.ic_prescription_list, R.id.dest_saved_prescription_list);
      prescriptionList.setListItem(true);
      menuItems.add(prescriptionList);
    }

    //Rx Survey List
    if (hasPermission(context, CREATE_RX_SURVEY)) {
      // Uses the prescription icon but opens its own saved Rx survey list.
      MenuItem quavoLorList = new MenuItem(R.string.rx_survey_saved_list, R.drawable.ic_prescription_list, R.id.dest_saved_rx_survey_list);
      quavoLorList.setListItem(true);
      menuItems.add(quavoLorList);
    }

    // Doctor
    if (hasPermission(context, CREATE_DOCTOR)) {
      Bundle doctorBundle = new Bundle();
      // The doctor list is opened with TYPE set to 5 in its arguments.
      doctorBundle.putInt("TYPE",5);
      MenuItem doctorList = new MenuItem(R.string.doctor_list, R.drawable.ic_feature_doctor, R.id.dest_doctor_list,doctorBundle);
      doctorList.setListItem(true);
      menuItems.add(doctorList);
    }

    // Survey
    int surveyCount = 0;
    // Counts the saved survey lists below, one per create permission. With more than one, each
    // gets a title naming its kind; otherwise all use menu_survey_list.
    if (hasPermission(context, CREATE_CUSTOMER_SURVEY_ANSWER)) surveyCount += 1;
    // Each check here is repeated below when its item is built, so surveyCount must be final
    // before the first survey item picks its title.
    if (hasPermission(context, CREATE_SITE_SURVEY_ANSWER)) surveyCount += 1;
    if (hasPermission(context, CREATE_DOCTOR_SURVEY_ANSWER)) surveyCount += 1;
    if (hasPermission(context, CREATE_TEAM_SURVEY_ANSWER)) surveyCount += 1;

    // The four survey items differ in what they pass to dest_saved_survey_list only by survey_for:
    // 1 customer, 2 site, 3 doctor, 4 team, following the permission checked.
    if (hasPermission(context, CREATE_CUSTOMER_SURVEY_ANSWER)) {
      Bundle customerSurveyBundle = new Bundle();
      customerSurveyBundle.putInt("survey_for", 1);
      // Example: with the customer and doctor survey permissions, surveyCount is 2, so the titles
      // are menu_survey_list_for_chemist and menu_survey_list_for_doctor. With only the customer
      // permission it is 1, and the title is menu_survey_list.
      MenuItem surveyList = new MenuItem(surveyCount > 1 ? R.string.menu_survey_list_for_chemist : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_saved_survey_list, customerSurveyBundle);
      surveyList.setListItem(true);
      menuItems.add(surveyList);
    }
    if (hasPermission(context, CREATE_SITE_SURVEY_ANSWER)) {
      Bundle siteSurveyBundle = new Bundle();
      siteSurveyBundle.putInt("survey_for", 2);
      MenuItem surveyList = new MenuItem(surveyCount > 1 ? R.string.menu_survey_list_for_site : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_saved_survey_list, siteSurveyBundle);
      surveyList.setListItem(true);
      menuItems.add(surveyList);
    }
    if (hasPermission(context, CREATE_DOCTOR_SURVEY_ANSWER)) {
      Bundle doctorSurveyBundle = new Bundle();
      doctorSurveyBundle.putInt("survey_for", 3);
      MenuItem surveyList = new MenuItem(surveyCount > 1 ? R.string.menu_survey_list_for_doctor : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_saved_survey_list, doctorSurveyBundle);
      surveyList.setListItem(true);
      menuItems.add(surveyList);
    }
    if (hasPermission(context, CREATE_TEAM_SURVEY_ANSWER)) {
      Bundle teamSurveyBundle = new Bundle();
      teamSurveyBundle.putInt("survey_for", 4);
      MenuItem surveyList = new MenuItem(surveyCount > 1 ? R.string.menu_survey_list_for_employee : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_saved_survey_list, teamSurveyBundle);
      surveyList.setListItem(true);
      menuItems.add(surveyList);
    }

    return menuItems;
  }

}
