/*
 * Assembles the ordered list of dashboard MenuItems, each pairing a label, an icon and a
 * navigation destination, some with Bundle arguments. Most entries are added only when
 * FeaturePrefs, PermissionUtil or NetworkUtil.hasAccess allow them, and the order of the if blocks
 * is the order of the returned list. Target, profile and settings are added on every call with a
 * non-null context. Some paired permissions choose between two destinations or two alternative
 * entries.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.lookup.Feature;
import app.lookup.Permission;
import app.model.MenuItem;

public class DashboardMenuBuilder {

    /**
     * A null context returns an empty list rather than null, so callers can iterate the result
     * directly.
     */
    public static List<MenuItem> buildDashboardMenu(Context context) {
        List<MenuItem> items = new ArrayList<>();
        if (context == null)
            return items;

        NetworkUtil.hasAccess(context);

        // Site needs both the SITE feature flag and the VIEW_SITE permission.
        if (FeaturePrefs.hasFeature(context, Feature.SITE) && PermissionUtil.hasPermission(context, Permission.VIEW_SITE)) {
            items.add(new MenuItem(R.string.dashboard_menu_site, R.drawable.ic_site, R.id.dest_site_list));
        }
        // Target has no condition, so with no permissions at all the list still holds target,
        // profile and settings, in that order.
        items.add(new MenuItem(R.string.navigation_target, R.drawable.ic_target, R.id.dest_target));
        // Pending appears only when hasAccess is true, as do field force and vehicle management
        // further down.
        if(NetworkUtil.hasAccess(context)) items.add(new MenuItem(R.string.common_pending, R.drawable.ic_pending, R.id.dest_pending));
        // Prescription depends only on the feature flag, not on a permission.
        if (FeaturePrefs.hasFeature(context, Feature.PRESCRIPTION)) {
            items.add(new MenuItem(R.string.prescription_title, R.drawable.ic_prescription_list, true, R.id.dest_prescription_option));
        }
        // Entries built without the boolean constructor argument call setEnabled(true) explicitly.
        // The TYPE value in each bundle travels with the item: 3 here and for training and weekly
        // holiday, 1 for leave.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            MenuItem menuItem = new MenuItem(R.string.menu_seen_rx, R.drawable.ic_dcr_add, R.id.dest_seen_rx_add, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        boolean hasDoctorVisitPlanPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);
        boolean hasDoctorVisitCoverageStatusPermission = PermissionUtil.hasPermission(context, Permission.VIEW_PP_CP_WITH_DOCTOR_VISIT_PLAN);
        // The coverage-status permission only changes the destination. With both permissions the
        // calendar view opens, and with plan permission alone the plain plan opens. Coverage alone
        // adds no entry.
        if (hasDoctorVisitPlanPermission) {
            int destinationViewId = hasDoctorVisitCoverageStatusPermission ?
                    R.id.dest_doctor_visit_plan_calendar
                    : R.id.dest_doctor_visit_plan;
            items.add(new MenuItem(R.string.menu_doctor_visit_plan, R.drawable.ic_feature_doctor, true, destinationViewId));
        }
        // At most one tour plan entry is added: VIEW_TOUR_PLAN_V_3 wins, and VIEW_TOUR_PLAN is
        // checked only when it is absent.
        if(PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)){
            items.add(new MenuItem(R.string.tour_plan, R.drawable.ic_tour_plan_new, true, R.id.dest_tour_plan_calendar));
        }
        else if ( PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            items.add(new MenuItem(R.string.tour_plan, R.drawable.ic_tour_plan_new, true, R.id.dest_tour_plan));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CAMPAIGN)) {
            items.add(new MenuItem(R.string.menu_campaign, R.drawable.ic_campaign, true, R.id.dest_campaign_list));
        }
        // Either leave permission is enough for the single leave entry.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE) || PermissionUtil.hasPermission(context, Permission.REQUEST_LEAVE)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            MenuItem menuItem = new MenuItem(R.string.dashboard_menu_leave, R.drawable.ic_leave_new, R.id.dest_leave_list, bundle);
            menuItem.setEnabled(true);

            items.add(menuItem);
        }
        // Weekly holiday can appear together with either weekend request entry, since its check
        // stands alone.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MONTHLY_WEEKEND)){
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            items.add(new MenuItem(R.string.menu_weekly_holiday, R.drawable.ic_leave_new, true, R.id.dest_weekend_calendar, bundle));
        }
        // As with tour plan, the monthly weekend request entry takes precedence, and the plain
        // weekend request list is added only without it.
        if(PermissionUtil.hasPermission(context, Permission.VIEW_MONTHLY_WEEKEND_REQUEST)){
            MenuItem menuItem = new MenuItem(R.string.menu_weekend_request, R.drawable.ic_leave_new, R.id.dest_monthly_weekend_request_list);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        else if (PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)){
            MenuItem menuItem = new MenuItem(R.string.menu_weekend, R.drawable.ic_leave_new, R.id.dest_weekend_request_list);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.CLAIM_TA_DA_BY_TOUR_PLAN)) {
            items.add(new MenuItem(R.string.dashboard_menu_ta_da, R.drawable.ic_ta_da_new_design, true, R.id.dest_ta_da_claim));
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_MILEAGE_CLAIM)) {
            items.add(new MenuItem(R.string.dashboard_menu_mileage_claim, R.drawable.ic_mileage_claim, true, R.id.dest_mileage_claim_add));
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_EXPENSE_CLAIM)) {
            items.add(new MenuItem(R.string.dashboard_menu_expense_claim, R.drawable.ic_expense_claim_new_design, true, R.id.dest_expense_claim_manage));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MARKET)) {
            items.add(new MenuItem(R.string.menu_market, R.drawable.ic_market_new, true, R.id.dest_market_list));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_NOTICE)) {
            items.add(new MenuItem(R.string.menu_notice, R.drawable.ic_notice_new, true, R.id.dest_notice_list));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TRAINING)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            MenuItem menuItem = new MenuItem(R.string.menu_training, R.drawable.ic_training_new, R.id.dest_training_list, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // VIEW_EXAM and PARTICIPATE_IN_EXAM can both apply. That gives two items with the same
        // menu_exam label but different icons and destinations.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXAM)) {
            Bundle bundle = new Bundle();
            // The employee id is read when the menu is built, so the bundle holds whatever
            // NetworkUtil returns at that moment. The answer list entry does the same.
            bundle.putLong("employee_id", NetworkUtil.getEmployeeId(context));
            MenuItem menuItem = new MenuItem(R.string.menu_exam, R.drawable.ic_training_new, R.id.dest_exam_list, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        if(PermissionUtil.hasPermission(context, Permission.PARTICIPATE_IN_EXAM)){
            MenuItem menuItem = new MenuItem(R.string.menu_exam, R.drawable.ic_dcr_list_new, R.id.dest_exam_list_v2);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXAM_ANSWER)) {
            Bundle bundle = new Bundle();
            bundle.putLong("employee_id", NetworkUtil.getEmployeeId(context));
            MenuItem menuItem = new MenuItem(R.string.menu_answer, R.drawable.ic_training_new, R.id.dest_exam_answer_list, bundle);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (NetworkUtil.hasAccess(context)) {
            items.add(new MenuItem(R.string.menu_field_force, R.drawable.ic_team, true, R.id.dest_field_force_list));
        }
        boolean hasInstituteAccess = PermissionUtil.hasPermission(context, Permission.VIEW_INSTITUTE);
        if (hasInstituteAccess) {
            MenuItem menuItem = new MenuItem(R.string.menu_institute_list, R.drawable.ic_institute, R.id.dest_institute_list);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        // All three doctor service proposal permissions are required together.
        if (PermissionUtil.hasPermission(context, Permission.DOCTOR_SERVICE_PROPOSAL_TYPE_VIEW)
                && PermissionUtil.hasPermission(context, Permission.DOCTOR_SERVICE_PROPOSAL_SUBMIT)
                && PermissionUtil.hasPermission(context, Permission.DOCTOR_SERVICE_PAYMENT_METHOD_VIEW)) {
            MenuItem menuItem = new MenuItem(R.string.menu_doctor_service_proposal, R.drawable.ic_doctor_service_proposal, R.id.dest_doctor_service_proposal_type);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        boolean hasVehicleManagementAccess = PermissionUtil.hasPermission(context, Permission.VIEW_USER_VEHICLE);
        // Vehicle management requires both the permission and hasAccess.
        if (hasVehicleManagementAccess && NetworkUtil.hasAccess(context)) {
            items.add(new MenuItem(R.string.menu_vehicle_management, R.drawable.ic_car, true, R.id.dest_vehicle_management));
        }

        // Profile and settings close the list on every call, whatever the permissions.
        items.add(new MenuItem(R.string.dashboard_menu_profile_info, R.drawable.ic_profile_new, true, R.id.dest_profile_info));
        items.add(new MenuItem(R.string.dashboard_menu_settings, R.drawable.ic_settings_new_design, true, R.id.dest_settings));
        return items;
    }
}
