/*
 * Builds the list of navigation-menu entries the signed-in user may open, by checking each feature
 * and permission in turn and appending one MenuItem per granted entry. The single static method
 * asks PermissionUtil and FeaturePrefs for each entry's flag, and asks NetworkUtil once for a
 * team-access flag that every team variant reuses. Many screens appear twice: a personal entry and
 * a team entry that point at the same destination and differ only in the TYPE value in their
 * Bundle. The returned list keeps the order in which the checks run, so moving a block moves its
 * entry.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.lookup.Feature;
import app.lookup.Permission;
import app.model.MenuItem;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every call starts again from the Context and rebuilds every entry.
 */
public class MenuBuilder {
    /**
     * Returns a new list on each call, filled only from the flags the helpers report for this
     * context, so callers can change the result without affecting later calls.
     */
    public static List<MenuItem> buildMenuItems(Context context) {
        // Entries are appended in the order of the blocks below, and nothing sorts or removes them
        // afterwards.
        List<MenuItem> menuItems = new ArrayList<>();
        // With no context, no permission can be checked, so the caller gets an empty,
        // still-mutable list instead of an exception.
        if (context == null) return menuItems;
        // Read once here and reused by every team variant below, so all team entries in one result
        // follow the same flag even if the underlying state changes during the call.
        boolean hasTeamAccess = NetworkUtil.hasAccess(context);

        // Entries built with the three-argument constructor carry no Bundle and are switched on
        // explicitly with setEnabled(true) before they are added.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_GROSS_PAYMENT_DMS)) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_chemist_gross_payment_list,
                    R.drawable.ic_payment_card,
                    R.id.dest_chemist_gross_payment_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // A plain permission-gated entry with no Bundle, in the same pattern as the gross payment
        // entry above.
        if (PermissionUtil.hasPermission(context, Permission.DOCTOR_SERVICE_PROPOSAL_VIEW)) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_doctor_proposal_list,
                    R.drawable.ic_doctor_service_proposal,
                    R.id.dest_doctor_service_proposal_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Needs both the feature flag and the permission, so turning the attendance feature off
        // hides this entry even from users who hold VIEW_ATTENDANCE.
        if (FeaturePrefs.hasFeature(context, Feature.USER_ATTENDANCE) && PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE)) {
            Bundle bundle = new Bundle();
            // The personal attendance entry and the team entry below both open
            // dest_attendance_monthly_report; the destination tells them apart only by this TYPE
            // value, 2 here against 3 there.
            bundle.putInt("TYPE", 2);
            // This entry never has setEnabled called, so its enabled state is whatever this
            // MenuItem constructor sets.
            menuItems.add(
                    new MenuItem(
                            R.string.report_menu_attendance,
                            R.drawable.ic_attendance_list,
                            R.id.dest_attendance_monthly_report,
                            bundle));
        }

        // Repeats both attendance checks and adds team access, so the team entry can only appear
        // directly after the personal one, never without it.
        if (FeaturePrefs.hasFeature(context, Feature.USER_ATTENDANCE) && PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            menuItems.add(
                    new MenuItem(
                            R.string.report_menu_team_attendance,
                            R.drawable.ic_team_attendance_list,
                            R.id.dest_attendance_monthly_report,
                            bundle));
        }

        // Built with the five-argument constructor that takes an extra true and a Bundle, so
        // setEnabled is not called here. Its title, order_menu_list, is shared with the alpha and
        // DMS entries below, so a user holding several order permissions sees more than one entry
        // with that title.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            menuItems.add(
                    new MenuItem(
                            R.string.order_menu_list,
                            R.drawable.ic_order_list_new,
                            true,
                            R.id.dest_order_list,
                            bundle));
        }

        // The else-if gives the alpha order list priority: a user holding both ORDER_ALPHA_VIEW
        // and VIEW_ORDER_DMS gets only dest_alpha_order_list, and VIEW_ORDER_DMS is checked only
        // when the alpha permission is missing.
        if (PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_VIEW)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.order_menu_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_alpha_order_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        } else if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.order_menu_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_dms_order_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Uses its own title and destination but shares the order icon with the order lists above.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.doctor_order_menu_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_doctor_order_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The team order entry reuses dest_order_list with TYPE 4 where the personal entry uses
        // TYPE 2. It depends only on VIEW_ORDER plus team access, not on the alpha or DMS
        // permissions.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.order_menu_team_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_order_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Same priority rule as the order lists: INVOICE_ALPHA_VIEW wins, and the DMS invoice list
        // is considered only when it is absent.
        if (PermissionUtil.hasPermission(context, Permission.INVOICE_ALPHA_VIEW)) {
            MenuItem menuItem = new MenuItem(
                    R.string.invoice_list,
                    R.drawable.ic_invoice,
                    R.id.dest_alpha_invoice_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        } else if (PermissionUtil.hasAnyPermission(context, Permission.VIEW_INVOICE_DMS, Permission.VIEW_INVOICE_WITH_DA_DMS)) {
            MenuItem menuItem = new MenuItem(
                    R.string.invoice_list,
                    R.drawable.ic_invoice,
                    R.id.dest_dms_invoice_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Independent of the if/else-if above, so a user with a DMS invoice permission and the
        // delivery-person permission gets two entries titled invoice_list that open different
        // destinations.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_INVOICE_FOR_DELIVERY_PERSON_DMS)) {
            MenuItem menuItem = new MenuItem(
                    R.string.invoice_list,
                    R.drawable.ic_invoice,
                    R.id.dest_dms_invoice_list_for_dp);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Shares the menu_payment_list title with the VIEW_PAYMENT entry further down, but opens
        // dest_dms_payment_list and carries no Bundle.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER)) {
            MenuItem menuItem = new MenuItem(
                    R.string.menu_payment_list,
                    R.drawable.ic_payment_list_new,
                    R.id.dest_dms_payment_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Passes TYPE 2 to the sales return list; no team variant exists for returns.
        if (PermissionUtil.hasPermission(context, Permission.DMS_VIEW_RETURNS)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_sales_return_list,
                    R.drawable.ic_return,
                    R.id.dest_sales_return_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The Rx survey list takes a TYPE 2 Bundle and has no team variant.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_RX_SURVEY)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_rx_survey_list,
                    R.drawable.ic_visit_list,
                    R.id.dest_rx_survey_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Uses the constructor with the extra true and no Bundle, so the personal doctor visit
        // list reaches its destination without a TYPE value, while the team entry below sends TYPE
        // 4.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            menuItems.add(
                    new MenuItem(
                            R.string.doctor_visit_list,
                            R.drawable.ic_dcr_list_new,
                            true,
                            R.id.dest_doctor_visit_list));
        }

        // The team doctor visit entry shares dest_doctor_visit_list with the personal one; only
        // the Bundle tells the destination which list to show.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.doctor_visit_team_list,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_doctor_visit_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Like the doctor visit list, the personal prescription entry uses the boolean constructor
        // and sends no Bundle.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            menuItems.add(
                    new MenuItem(
                            R.string.prescription_menu_list,
                            R.drawable.ic_prescription_list,
                            true,
                            R.id.dest_prescription_list));
        }

        // The team prescription entry sends TYPE 3, where the other team list entries in this
        // method mostly send 4.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            MenuItem menuItem = new MenuItem(
                    R.string.prescription_menu_team_list,
                    R.drawable.ic_prescription_list,
                    R.id.dest_prescription_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Seen Rx follows the self/team pattern: TYPE 2 here, TYPE 4 in the team block below, same
        // destination.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_seen_rx_list,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_seen_rx_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Added only when the personal seen Rx entry was also added, because it repeats the same
        // permission check and adds team access.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_seen_rx_list,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_seen_rx_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // A report entry with no Bundle and no team variant.
        if (PermissionUtil.hasPermission(context, Permission.REPORT_DOCTOR_BRAND_RX_COUNT)) {
            MenuItem menuItem = new MenuItem(
                    R.string.report_menu_doctor_brand_wise_rx,
                    R.drawable.ic_prescription_list,
                    R.id.dest_doctor_brand_wise_rx_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Leave list, personal variant with TYPE 2; the team variant follows with TYPE 4.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.leave_list,
                    R.drawable.ic_leave_list,
                    R.id.dest_leave_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Same destination as the personal leave list; it depends on the same permission plus team
        // access.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.leave_list_team,
                    R.drawable.ic_leave_list,
                    R.id.dest_leave_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Only a team variant exists for weekend requests, and it sends TYPE 1. Without team
        // access, this permission adds nothing.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_weekend,
                    R.drawable.ic_leave_list,
                    R.id.dest_weekend_request_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Personal payment list with TYPE 2. Its title matches the DMS payment entry above, so
        // both can appear together.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_payment_list,
                    R.drawable.ic_payment_list_new,
                    R.id.dest_payment_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The team payment list reuses dest_payment_list with TYPE 4.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_payment_list,
                    R.drawable.ic_payment_list_new,
                    R.id.dest_payment_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The three stock entries use the boolean constructor, carry no Bundle and are not passed
        // to setEnabled.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_STOCK)) {
            menuItems.add(
                    new MenuItem(
                            R.string.menu_stock,
                            R.drawable.ic_stock,
                            true,
                            R.id.dest_stock_list));
        }

        // Sample stock shares the stock icon but has its own permission and destination.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_STOCK)) {
            menuItems.add(
                    new MenuItem(
                            R.string.menu_sample_stock,
                            R.drawable.ic_stock,
                            true,
                            R.id.dest_sample_stock_list));
        }

        // The sample stock usage report is gated separately from viewing sample stock, so either
        // can appear without the other.
        if (PermissionUtil.hasPermission(context, Permission.SAMPLE_STOCK_USAGE_REPORT)) {
            menuItems.add(
                    new MenuItem(
                            R.string.menu_sample_stock_usage,
                            R.drawable.ic_stock,
                            true,
                            R.id.dest_sample_stock_usage_report));
        }

        // Travel and daily allowance claims follow the self/team pattern: TYPE 2 for the personal
        // list, TYPE 4 for the team list, same destination.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_ta_da_claim_list,
                    R.drawable.ic_ta_da_list,
                    R.id.dest_ta_da_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Team claim entry; needs the same permission as the personal entry plus team access.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_ta_da_claim_list,
                    R.drawable.ic_ta_da_list,
                    R.id.dest_ta_da_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The mileage claim personal list, with TYPE 2.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_mileage_claim_list,
                    R.drawable.ic_mileage_claim_list,
                    R.id.dest_mileage_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The mileage claim team list, with TYPE 4 and the same destination.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_mileage_claim_list,
                    R.drawable.ic_mileage_claim_list,
                    R.id.dest_mileage_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The expense claim personal list, with TYPE 2.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_expense_claim_list,
                    R.drawable.ic_expense_claim_list,
                    R.id.dest_expense_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The expense claim team list, with TYPE 4 and the same destination.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM) && hasTeamAccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            MenuItem menuItem = new MenuItem(
                    R.string.menu_team_expense_claim_list,
                    R.drawable.ic_expense_claim_list,
                    R.id.dest_expense_claim_list,
                    bundle);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        {
            // Titles name the visit target only when more than one target is visible
            int count = 0;
            // Declared without a value; each branch below assigns it before building its MenuItem,
            // which satisfies Java's definite-assignment rule.
            int title;
            // The counting pass must finish before any entry is built, because every title below
            // depends on the final count.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
                count++;
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
                count++;
            }
            // visit_for 1 goes with the chemist visit permission and 2 with the site permission;
            // every visit entry opens dest_visit_list, so TYPE and visit_for together choose what
            // it shows.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("visit_for", 1);
                // Example: with both visit permissions count is 2, so this entry gets
                // menu_visit_list_for_chemist; with only the chemist permission count is 1 and the
                // generic menu_visit_list is used.
                title = count > 1 ? R.string.menu_visit_list_for_chemist : R.string.menu_visit_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_visit_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // Team chemist visits: TYPE 4 with visit_for 1. The title follows the same count rule,
            // switching between the chemist-specific and generic team titles.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("visit_for", 1);
                title = count > 1 ? R.string.menu_team_visit_list_for_chemist : R.string.menu_team_visit_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_visit_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // The site entries mirror the chemist entries with visit_for 2. Because count is 1
            // when only one permission is held, a user with only site access sees the same generic
            // title a chemist-only user would.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("visit_for", 2);
                title = count > 1 ? R.string.menu_visit_list_for_site : R.string.menu_visit_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_visit_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // The team site visit entry is added last, so the visit entries come in chemist,
            // chemist team, site, site team order.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("visit_for", 2);
                title = count > 1 ? R.string.menu_team_visit_list_for_site : R.string.menu_team_visit_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_visit_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
        }

        {
            // Titles name the survey target only when more than one target is visible
            int count = 0;
            // Assigned in each survey branch before use; the count above it covers four
            // permissions, so a specific title is chosen as soon as any two of them are held.
            int title;
            // Counts every survey permission before building entries. For example, holding the
            // customer and doctor permissions gives count 2, so both entries use the
            // target-specific titles.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
                count++;
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
                count++;
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
                count++;
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
                count++;
            }
            // survey_for 1 pairs with the customer survey permission but takes the
            // chemist-specific title; all survey entries open dest_survey_answer_list.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("survey_for", 1);
                // With count 1, only this permission is held and the generic menu_survey_list is
                // used, since there is nothing to tell apart.
                title = count > 1 ? R.string.menu_survey_list_for_chemist : R.string.menu_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("survey_for", 1);
                title = count > 1 ? R.string.menu_team_survey_list_for_chemist : R.string.menu_team_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // survey_for 2 marks the site survey entries, paired TYPE 2 and TYPE 4 as with visits.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("survey_for", 2);
                title = count > 1 ? R.string.menu_survey_list_for_site : R.string.menu_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("survey_for", 2);
                title = count > 1 ? R.string.menu_team_survey_list_for_site : R.string.menu_team_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // survey_for 3 marks the doctor survey entries.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("survey_for", 3);
                title = count > 1 ? R.string.menu_survey_list_for_doctor : R.string.menu_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("survey_for", 3);
                title = count > 1 ? R.string.menu_team_survey_list_for_doctor : R.string.menu_team_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // survey_for 4 pairs with VIEW_TEAM_SURVEY_ANSWER and uses the employee-specific
            // titles. The TYPE 2 and TYPE 4 split still applies on top of this permission, so with
            // team access it yields a personal-typed and a team-typed entry.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                bundle.putInt("survey_for", 4);
                title = count > 1 ? R.string.menu_survey_list_for_employee : R.string.menu_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
            // The last survey entry. When all four permissions and team access are held, this
            // block adds eight survey entries.
            if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER) && hasTeamAccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                bundle.putInt("survey_for", 4);
                title = count > 1 ? R.string.menu_team_survey_list_for_employee : R.string.menu_team_survey_list;
                MenuItem menuItem = new MenuItem(
                        title,
                        R.drawable.ic_visit_list,
                        R.id.dest_survey_answer_list,
                        bundle);
                menuItem.setEnabled(true);
                menuItems.add(menuItem);
            }
        }

        // The report entries from here to the invoice summary have no Bundle and no team variant;
        // each depends on a single permission.
        if (PermissionUtil.hasPermission(context, Permission.USER_WISE_INVOICE_AND_DUE_REPORT)) {
            MenuItem menuItem = new MenuItem(
                    R.string.menu_invoice_and_due_report,
                    R.drawable.ic_invoice,
                    R.id.dest_invoice_and_due_report);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Sales report, gated by the market and user-wise sales permission.
        if (PermissionUtil.hasPermission(context, Permission.MARKET_AND_USER_WISE_SALES_REPORT)) {
            MenuItem menuItem = new MenuItem(
                    R.string.sales_report,
                    R.drawable.ic_invoice,
                    R.id.dest_sales_report);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Market and product target achievement report, with its own target icon.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MARKET_AND_PRODUCT_SALES_TARGET_ACHIEVEMENT)) {
            MenuItem menuItem = new MenuItem(
                    R.string.mpta_menu_title,
                    R.drawable.ic_target,
                    R.id.dest_market_product_target_achievement);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Invoice summary, gated by its own DMS permission and independent of the invoice list
        // permissions.
        if (PermissionUtil.hasPermission(context, Permission.INVOICE_SUMMARY_FOR_APP_DMS)) {
            MenuItem menuItem = new MenuItem(
                    R.string.menu_invoice_summary,
                    R.drawable.ic_invoice,
                    R.id.dest_invoice_summary);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The daily allowance claim list for the user's own claims, with no Bundle.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_ALLOWANCE_CLAIM)) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_daily_claim_self_list,
                    R.drawable.ic_expense_claim,
                    R.id.dest_daily_claim_self_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // The subordinate list uses a separate destination instead of a TYPE value, unlike most
        // team entries in this method.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_ALLOWANCE_CLAIM) && hasTeamAccess) {
            MenuItem menuItem = new MenuItem(
                    R.string.menu_subordinate_daily_claim_list,
                    R.drawable.ic_expense_claim,
                    R.id.dest_subordinate_da_claim_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Read once so the two branches below test the same value.
        boolean canViewMonthlyExpense = PermissionUtil.hasPermission(context, Permission.VIEW_MONTHLY_EXPENSE);
        // Team access picks dest_monthly_allowance; without it, the same title opens
        // dest_monthly_allowance_details. Either way, holding the permission adds exactly one
        // monthly allowance entry.
        if (hasTeamAccess && canViewMonthlyExpense) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_monthly_allowance,
                    R.drawable.ic_monthly_allowance,
                    R.id.dest_monthly_allowance);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        } else if (canViewMonthlyExpense) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_monthly_allowance,
                    R.drawable.ic_monthly_allowance,
                    R.id.dest_monthly_allowance_details);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // Added only with team access; this permission alone adds nothing.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MPO_WISE_GROSS_PAYMENT) && hasTeamAccess) {
            MenuItem menuItem = new MenuItem(
                    R.string.navigation_mpo_wise_payment_collection_list,
                    R.drawable.ic_payment_card,
                    R.id.dest_mpo_wise_payment_collection_list);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // An empty list here means none of the checks passed, which is a separate case from the
        // early return for a null context.
        return menuItems;
    }
}
