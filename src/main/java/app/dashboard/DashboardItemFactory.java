/*
 * Builds the ordered list of quick-action entries for the dashboard dialog. Each entry is gated by
 * feature flags, permissions or both, checked through FeaturePrefs and PermissionUtil. Each entry
 * carries a title, an icon, a navigation destination and sometimes an argument bundle, which the
 * adapter passes to the NavController; some entries are marked highlighted. The entries appear in
 * the order they are added here. A null context yields an empty list.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.FeaturePrefs;
import app.menu.PermissionUtil;

import app.lookup.Feature;
import app.lookup.Permission;

import app.model.MenuItem;

public class DashboardItemFactory {
    public static List<MenuItem> buildItems(Context context) {
        List<MenuItem> items = new ArrayList<>();
        // Returning early keeps the feature and permission helpers from being called with a null
        // context.
        if (context == null) return items;

        // Add Prescription Menu
        boolean hasPrescriptionFeature = FeaturePrefs.hasFeature(context, Feature.PRESCRIPTION)
                && PermissionUtil.hasAnyPermission(context, Permission.CREATE_PRESCRIPTION, Permission.SUBMIT_MULTIPLE_RX);
        if (hasPrescriptionFeature) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            // The adapter checks this destination for all-files access before navigating.
            MenuItem item = new MenuItem(R.string.prescription_title, R.drawable.ic_rx, R.id.dest_prescription_option, bundle);
            item.setHighlighted(true);
            items.add(item);
        }

        // Add Multiple Rx Survey
        boolean hasQuavoLorPermission = PermissionUtil.hasPermission(context, Permission.CREATE_RX_SURVEY);
        if (hasQuavoLorPermission) {
            MenuItem item = new MenuItem(R.string.navigation_rx_survey_capture, R.drawable.ic_rx, R.id.dest_capture_multiple_rx);
            item.setHighlighted(true);
            items.add(item);
        }

        // Add Payment Receive of DMS
        boolean hasPaymentPermission = PermissionUtil.hasPermission(context, Permission.COLLECT_PAYMENT_DURING_DELIVERY_DMS);
        if (hasPaymentPermission) {
            MenuItem item = new MenuItem(R.string.navigation_add_payment_during_delivery, R.drawable.ic_payment, R.id.dest_dms_invoice_dp_list_for_payment);
            item.setHighlighted(true);
            items.add(item);
        }
        // Add Payment of DMS
        boolean hasGrossPaymentPermission = PermissionUtil.hasPermission(context, Permission.CREATE_GROSS_PAYMENT_DMS);
        if (hasGrossPaymentPermission) {
            // This entry reuses the title of the payment entry above, so a user with both
            // permissions sees two rows with the same title that lead to different destinations.
            MenuItem item = new MenuItem(R.string.navigation_add_payment_during_delivery, R.drawable.ic_payment, R.id.dest_chemist_gross_payment_manage);
            item.setHighlighted(true);
            items.add(item);
        }

        // Add Doctor Visit Create
        boolean hasDoctorCreateVisitFeature = FeaturePrefs.hasFeature(context, Feature.DOCTOR_VISIT) && FeaturePrefs.hasFeature(context, Feature.DOCTOR) && PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT);
        if (hasDoctorCreateVisitFeature) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 7);
            items.add(new MenuItem(R.string.doctor_menu_doctor_visit_create, R.drawable.ic_dcr_add, R.id.dest_doctor_list, bundle));
        }

        // Order
        Feature orderFeature = Feature.CHEMIST;

        boolean hasOrderAlphaPermission = PermissionUtil.hasAnyPermission(context, Permission.ORDER_ALPHA_CREATE, Permission.ORDER_ALPHA_CREATE_AND_APPROVE);
        boolean hasOrderDmsPermission = PermissionUtil.hasPermission(context, Permission.CREATE_ORDER_DMS);
        // For example, with the chemist feature on and only CREATE_ORDER_DMS held, the bundle
        // carries IS_DMS_ORDER true and IS_ALPHA_ORDER false.
        boolean hasOrderPermission = FeaturePrefs.hasFeature(context, orderFeature) && (hasOrderAlphaPermission || hasOrderDmsPermission);
        if (hasOrderPermission) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putBoolean("IS_DMS_ORDER", hasOrderDmsPermission);
            bundle.putBoolean("IS_ALPHA_ORDER", hasOrderAlphaPermission);

            items.add(new MenuItem(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, bundle));
        }

        // Orders
        hasOrderPermission = FeaturePrefs.hasFeature(context, orderFeature)
                && PermissionUtil.hasPermission(context, Permission.CREATE_ORDER);
        if (hasOrderPermission) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            items.add(new MenuItem(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, bundle));
        }

        // Return
        boolean hasReturnWithoutInvoicePermission = PermissionUtil.hasPermission(context, Permission.DMS_ADD_RETURN_WITHOUT_INVOICE);
        if (hasReturnWithoutInvoicePermission) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            // This shares the customer list destination with the order entries; IS_DMS_RETURN is
            // the flag in its bundle that marks it as a return.
            bundle.putBoolean("IS_DMS_RETURN", true);
            MenuItem item = new MenuItem(R.string.return_add, R.drawable.ic_return, R.id.dest_customer_list, bundle);
            item.setHighlighted(true);
            items.add(item);
        }

        // Add Multiple Rx Survey of Survey Doctor
        if (PermissionUtil.hasPermission(context, Permission.CREATE_RX_SURVEY)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            items.add(new MenuItem(R.string.dashboard_dialog_arr_rx_survey, R.drawable.ic_rx, R.id.dest_rx_survey_manage, bundle));
        }

        // Doctors of Survey Doctor
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SURVEY_DOCTOR)) {
            Bundle bundle = new Bundle();
            // This entry passes TYPE 0, while the other bundles here pass 1 or 7.
            bundle.putInt("TYPE", 0);
            MenuItem item = new MenuItem(R.string.add_doctor, R.drawable.ic_feature_doctor, R.id.dest_rx_survey_doctor_manage, bundle);
            item.setHighlighted(true);
            items.add(item);
        }

        // Daily Allowance
        if (PermissionUtil.hasPermission(context, Permission.CLAIM_DAILY_ALLOWANCE)) {
            MenuItem item = new MenuItem(R.string.navigation_daily_claim, R.drawable.ic_expense_claim, R.id.dest_daily_claim);
            item.setHighlighted(true);
            items.add(item);
        }

        return items;
    }
}
