/*
 * Builds the menu items offered for one doctor and provides small display and check helpers for
 * doctor screens. buildDoctorMenuItems runs a fixed sequence of permission checks through
 * PermissionUtil, and for each check that passes it appends a featured MenuItem with its own
 * Bundle carrying the doctor id and a type or survey key for the destination. getNameAndCode fills
 * a string resource with a contact's name and code. hasEntries unwraps a visit and delegates to
 * hasEntriesWithValue, which scans the detail list for any active entry.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblHealthCare.R;

import model.Contact;
import model.DetailDto;
import dto.VisitDto;
import app.lookup.Permission;
import app.model.MenuItem;
import util.CompareUtils;
import util.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoctorMenus {

    /**
     * Build doctor menu items
     * @param context pointer to the context
     * @param doctorId current doctor id
     * @return list of menu items for the current doctor
     */
    public static List<MenuItem> buildDoctorMenuItems(Context context, long doctorId) {
        // The list is created before the null check, so a null context returns an empty list
        // rather than null and callers can iterate the result without checking it.
        List<MenuItem> menuList = new ArrayList<>();
        if (context == null) {return menuList;}
        // Each permission is checked on its own, so the user sees whatever subset they hold, and
        // items appear in the order of these checks.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            Bundle bundle = new Bundle();
            // Every doctor item up to the survey ones carries TYPE 1 together with DOCTOR_ID, and
            // each item is given a fresh Bundle of its own.
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.doctor_menu_doctor_visit_create, R.drawable.ic_dcr_add, R.id.dest_doctor_visit_create, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.doctor_visit_list,
                    R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.doctor_order_list,
                    R.drawable.ic_order_list_new, R.id.dest_doctor_order_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        // Unlike the other items, this one is gated on two permissions passed together to
        // hasAnyPermission.
        if (PermissionUtil.hasAnyPermission(context, Permission.CREATE_PRESCRIPTION, Permission.SUBMIT_MULTIPLE_RX)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.doctor_menu_prescription_create,
                    R.drawable.ic_add_prescription, R.id.dest_prescription_manage, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.prescription_menu_list,
                    R.drawable.ic_prescription_list, R.id.dest_prescription_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_seen_rx_add, R.drawable.ic_dcr_add, R.id.dest_seen_rx_add, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_doctor_visit_plan,
                    R.drawable.ic_doctor_visit_plan, R.id.dest_doctor_visit_plan, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_RX_SURVEY)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_rx_survey_list,
                    R.drawable.ic_visit_list, R.id.dest_rx_survey_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        // Survey items put a survey_for key of 3 instead of TYPE, and they still pass DOCTOR_ID.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("survey_for", 3);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_survey_add,
                    R.drawable.ic_visit_list, R.id.dest_survey_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("survey_for", 3);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_survey_add,
                    R.drawable.ic_visit_list, R.id.dest_survey_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            // The survey answer list is the only doctor item that carries both TYPE (7 here) and
            // survey_for, which it sets to 3 as the survey-add item does.
            bundle.putInt("TYPE", 7);
            bundle.putInt("survey_for", 3);
            bundle.putLong("DOCTOR_ID", doctorId);
            MenuItem mi = new MenuItem(R.string.menu_survey_list,
                    R.drawable.ic_visit_list, R.id.dest_survey_answer_list, bundle);
            mi.setFeatured(true);
            menuList.add(mi);
        }
        return menuList;
    }

    /**
     * A null contact still yields the formatted string, with both name and code passed through
     * getTextOrDefault. Context must not be null, since its string resource is read first.
     */
    public static String getNameAndCode(Context context, Contact contact) {
        String name = null;
        String code = null;
        if (contact != null) {
            name = contact.getName();
            code = contact.getCode();
        }
        // Formatting with Locale.US keeps any locale-sensitive conversions in the template
        // independent of the device locale. With a null contact, both placeholders receive
        // whatever getTextOrDefault returns for null.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, name), DialogUtils.getTextOrDefault(context, code));
    }

    /**
     * Returns true only when the visit has at least one active detail. A null visit gives false
     * before any list access.
     */
    public static boolean hasEntries(VisitDto visit) {
        if (visit == null) {return false;}
        return hasEntriesWithValue(visit.getDetails());
    }

    /**
     * Returns at the first non-null detail whose active flag CompareUtils.isTrue accepts. Null
     * entries are skipped, and a list that isNotEmpty rejects gives false without any iteration.
     */
    public static boolean hasEntriesWithValue(List<DetailDto> details) {
        if (CompareUtils.isNotEmpty(details)) {
            for (DetailDto detail : details) {
                if (detail != null && CompareUtils.isTrue(detail.getActive())) {
                    return true;
                }
            }
        }
        return false;
    }
}
