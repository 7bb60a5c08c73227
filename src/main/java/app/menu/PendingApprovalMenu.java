/*
 * Builds the approval-queue menu. For each kind of record, it adds a MenuItem when the user holds
 * the required permissions and the network is available. Doctor, chemist and attendance also need
 * a feature flag, while vehicles, monthly allowance and daily allowance need only a single
 * permission. Each item carries a Bundle of destination arguments and a count key string, and
 * every key used here is distinct. When the list is finished, its size is stored in the static
 * pendingCount, which getPendingCount returns later without rebuilding anything.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import app.lookup.Feature;
import app.lookup.Permission;
import model.Charge;
import app.model.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PendingApprovalMenu {

  /**
   * This field is shared by every caller because it is static. It is written only when a build
   * completes, so an early return on a null context leaves the previous value unchanged.
   */
  private static int pendingCount;

  /**
   * Builds a Pending Approval Menu Items
   *
   * @param context context
   * @return menu items
   */
  public static List<MenuItem> buildPendingApprovalItems(Context context) {
    // A null context returns an empty list before any lookup. It also skips the pendingCount
    // update at the end.
    List<MenuItem> menuItemList = new ArrayList<>();
    if (context == null) return menuItemList;
    // Network availability is read once and reused by every block. Every condition below includes
    // isOnline, so offline the list is empty and pendingCount becomes 0.
    boolean isOnline = NetworkUtil.isNetworkAvailable(context);
    // region doctor
    if (FeaturePrefs.hasFeature(context, Feature.DOCTOR)
        && PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR)
        && isOnline) {
      Bundle b = new Bundle();
      // Doctor approval passes TYPE 4, and so do attendance and prescription. Each destination
      // reads TYPE on its own terms, so the same number is not a shared code across entries.
      b.putInt("TYPE", 4);
      MenuItem item =
          new MenuItem(
              R.string.dashboard_menu_doctor,
              R.drawable.ic_doctor_new,
              R.id.dest_doctor_list,
              b);
      // The count key is a plain string stored on the item for looking up its pending total. It is
      // the only thing here that separates entries sharing a destination or a title.
      item.setCountKey("PendingDoctorCount");
      item.setEnabled(true);
      menuItemList.add(item);
    }
    // endregion
    // region chemist
    if (FeaturePrefs.hasFeature(context, Feature.CHEMIST)
        && PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_CHEMIST)
        && isOnline) {
      Bundle b = new Bundle();
      // Chemist approval is the only entry here that passes TYPE 3.
      b.putInt("TYPE", 3);
      MenuItem item =
          new MenuItem(
              R.string.dashboard_menu_customer,
              R.drawable.ic_chemist,
              R.id.dest_customer_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingChemistCount");
      menuItemList.add(item);
    }
    // endregion
    if (FeaturePrefs.hasFeature(context, Feature.USER_ATTENDANCE)
        && PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_ATTENDANCE)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 4);
      MenuItem item =
          new MenuItem(
              R.string.report_menu_attendance,
              R.drawable.ic_team_attendance_list,
              R.id.dest_attendance_monthly_report,
              b);
      // Unlike the other entries, attendance never calls setEnabled(true), so it keeps the
      // constructor's default state.
      item.setCountKey("PendingAttendanceCount");
      menuItemList.add(item);
    }
    // region order
    if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_order,
              R.drawable.ic_order_list_new,
              R.id.dest_order_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingOrderCount");
      menuItemList.add(item);
    }
    // The alpha and DMS checks form an if/else-if chain. A user holding both permission pairs gets
    // only the alpha entry, and the DMS entry is considered only when the alpha condition fails.
    if (PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_VIEW)
        && PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_APPROVE)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_order,
              R.drawable.ic_order_list_new,
              R.id.dest_alpha_order_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingAlphaOrderCount");
      menuItemList.add(item);
    } else if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER_DMS)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_order,
              R.drawable.ic_order_list_new,
              R.id.dest_dms_order_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingDmsOrderCount");
      menuItemList.add(item);
    }
    // endregion
    // region DCR
    if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT)
        && isOnline) {
      // The DCR, seen-Rx, leave, payment and claim entries share one pattern: a view plus an
      // approve permission, TYPE 5, setEnabled(true), and a count key unique to the entry.
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_dcr,
              R.drawable.ic_dcr_list_new,
              R.id.dest_doctor_visit_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingDCRCount");
      menuItemList.add(item);
    }
    // endregion
    // region Prescription
    if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_PRESCRIPTION)
        && isOnline) {
      Bundle bundle = new Bundle();
      // Prescription approval passes TYPE 4, not the 5 used by most approval lists.
      bundle.putInt("TYPE", 4);
      MenuItem item =
          new MenuItem(
              R.string.to_do_prescription,
              R.drawable.ic_prescription_list,
              R.id.dest_prescription_list,
              bundle);
      item.setEnabled(true);
      item.setCountKey("PendingRxCount");
      menuItemList.add(item);
    }
    // endregion
    // region Seen&Rx
    if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_SEEN_RX)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_seen_rx,
              R.drawable.ic_dcr_list,
              R.id.dest_seen_rx_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingSeenRxCount");
      menuItemList.add(item);
    }
    // endregion
    // region user Leave
    if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_LEAVE)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_leave,
              R.drawable.ic_leave_list,
              R.id.dest_leave_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingUserLeaveCount");
      menuItemList.add(item);
    }
    // endregion
    // region Weekend request
    if (PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST)
        && isOnline) {
      Bundle b = new Bundle();
      // Weekend requests pass TYPE 2, the only entry in this method with that value.
      b.putInt("TYPE", 2);
      MenuItem item =
          new MenuItem(
              R.string.to_do_weekend,
              R.drawable.ic_leave,
              R.id.dest_weekend_request_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingWeekendRequestCount");
      menuItemList.add(item);
    }

    // endregion
    // region Payment
    if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_PAYMENT)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_payment,
              R.drawable.ic_payment_list_new,
              R.id.dest_payment_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingPaymentCount");
      menuItemList.add(item);
    }
    // endregion
    // region TA DA claim
    if (PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_ta_da,
              R.drawable.ic_ta_da_list,
              R.id.dest_ta_da_claim_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingTaDaClaimCount");
      menuItemList.add(item);
    }
    // endregion
    // region Mileage claim
    if (PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_mileage_claim,
              R.drawable.ic_mileage_claim_list,
              R.id.dest_mileage_claim_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingMileageClaimCount");
      menuItemList.add(item);
    }
    // endregion
    // region Expense claim
    if (PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      MenuItem item =
          new MenuItem(
              R.string.to_do_expense_claim,
              R.drawable.ic_expense_claim_list,
              R.id.dest_expense_claim_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingExpenseClaimCount");
      menuItemList.add(item);
    }
    // endregion
    // region Visit
    int visitCount = 0;
    if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
      visitCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
      visitCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      // Both visit entries open the same dest_visit_list. They are separated by visit_for (1 for
      // chemist, 2 for site) and by their count keys.
      b.putInt("visit_for", 1);
      MenuItem item =
          new MenuItem(
              visitCount > 1 ? R.string.to_do_visit_chemist : R.string.to_do_visit,
              R.drawable.ic_visit_list,
              R.id.dest_visit_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingChemistVisitCount");
      menuItemList.add(item);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      b.putInt("visit_for", 2);
      MenuItem item =
          new MenuItem(
              visitCount > 1 ? R.string.to_do_visit_site : R.string.to_do_visit,
              R.drawable.ic_visit_list,
              R.id.dest_visit_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingSiteVisitCount");
      menuItemList.add(item);
    }
    // endregion
    // region Survey
    int surveyCount = 0;
    if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
      surveyCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
      surveyCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
      surveyCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
      surveyCount++;
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      // All four survey entries open dest_survey_answer_list. The survey_for value (1 to 4) is
      // what tells the destination which kind to show.
      b.putInt("survey_for", 1);
      MenuItem item =
          new MenuItem(
              surveyCount > 1 ? R.string.to_do_chemist_survey : R.string.to_do_survey,
              R.drawable.ic_visit,
              R.id.dest_survey_answer_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingChemistSurveyCount");
      menuItemList.add(item);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      b.putInt("survey_for", 2);
      MenuItem item =
          new MenuItem(
              surveyCount > 1 ? R.string.to_do_survey_site : R.string.to_do_survey,
              R.drawable.ic_visit,
              R.id.dest_survey_answer_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingSiteSurveyCount");
      menuItemList.add(item);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      b.putInt("survey_for", 3);
      MenuItem item =
          new MenuItem(
              surveyCount > 1 ? R.string.to_do_doctor_survey : R.string.to_do_survey,
              R.drawable.ic_visit,
              R.id.dest_survey_answer_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingDoctorSurveyCount");
      menuItemList.add(item);
    }
    if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)
        && PermissionUtil.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER)
        && isOnline) {
      Bundle b = new Bundle();
      b.putInt("TYPE", 5);
      b.putInt("survey_for", 4);
      MenuItem item =
          new MenuItem(
              surveyCount > 1 ? R.string.to_do_employee_survey : R.string.to_do_survey,
              R.drawable.ic_visit,
              R.id.dest_survey_answer_list,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingEmployeeSurveyCount");
      menuItemList.add(item);
    }

    // endregion
    // region Monthly Allowance
    if (PermissionUtil.hasPermission(context, Permission.APPROVE_MONTHLY_EXPENSE) && isOnline) {
      Bundle bundle = new Bundle();
      // Monthly allowance, daily allowance and vehicle entries mark their Bundle with
      // IS_FROM_WAITING_FOR_APPROVAL true instead of passing TYPE.
      bundle.putBoolean("IS_FROM_WAITING_FOR_APPROVAL", true);
      Charge c = Charge.newInstance();
      // The new Charge has its selection set to its own getCurrent value before it is stored under
      // YEAR_MONTH. This way the destination opens with that value already selected.
      c.setSelected(c.getCurrent());
      bundle.putSerializable("YEAR_MONTH", c);
      MenuItem item =
          new MenuItem(
              R.string.to_do_waiting_for_approval_monthly_allowance,
              R.drawable.ic_monthly_allowance,
              R.id.dest_monthly_allowance_waiting_for_approval,
              bundle);
      item.setEnabled(true);
      item.setCountKey("PendingMonthlyAllowanceCount");
      menuItemList.add(item);
    }
    // endregion
    // region Daily Allowance
    if (PermissionUtil.hasPermission(context, Permission.DAILY_ALLOWANCE_APPROVE) && isOnline) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("IS_FROM_WAITING_FOR_APPROVAL", true);
      // set default selections
      Calendar startDate = Calendar.getInstance();
      startDate.add(Calendar.MONTH, -1); // startDate is the first day of the previous month
      // Setting day 1 after going back a month always lands on the first of the previous month. If
      // today is the 31st and the previous month is shorter, add clamps to that month's last day
      // first. The hour and minute stay those of the build time.
      startDate.set(Calendar.DAY_OF_MONTH, 1);
      // endDate is always current date
      Calendar endDate = Calendar.getInstance();
      // Both range ends are fixed when the menu is built. If the menu is kept across days, it
      // keeps the old range until buildPendingApprovalItems runs again.
      bundle.putSerializable("FILTER_START_DATE", startDate);
      bundle.putSerializable("FILTER_END_DATE", endDate);
      MenuItem item =
          new MenuItem(
              R.string.to_do_waiting_for_daily_allowance,
              R.drawable.ic_expense_claim,
              R.id.dest_daily_allowance_waiting_for_approval,
              bundle);
      item.setEnabled(true);
      item.setCountKey("PendingDailyAllowanceCount");
      menuItemList.add(item);
    }
    // endregion
    // region Vehicle Request
    if (PermissionUtil.hasPermission(context, Permission.VIEW_USER_VEHICLE) && isOnline) {
      Bundle b = new Bundle();
      b.putBoolean("IS_FROM_WAITING_FOR_APPROVAL", true);
      MenuItem item =
          new MenuItem(
              R.string.dashboard_menu_vehicle_count,
              R.drawable.ic_car,
              true,
              R.id.dest_vehicle_management,
              b);
      item.setEnabled(true);
      item.setCountKey("PendingUserVehicleCount");
      menuItemList.add(item);
    }
    // endregion
    pendingCount = menuItemList.size();
    return menuItemList;
  }

  /**
   * This returns the value from the latest completed build without rechecking permissions or the
   * network. It is 0 before any build and can lag behind permission or connectivity changes until
   * the list is rebuilt.
   */
  public static int getPendingCount() {
    return pendingCount;
  }
}
