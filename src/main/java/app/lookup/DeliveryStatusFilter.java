/*
 * Lists delivery status choices for filtering, each with a stored name and a display label. The
 * finders use exact matching and return null when nothing matches, and the list builders return
 * new lists in declared order. getNameList returns the stored names, so its first entry is the
 * value ALL holds, not the text "ALL".
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum DeliveryStatusFilter {

    /**
     * ALL's stored name differs from its identifier, so getName() and name() disagree for this
     * constant only. As a result, findByName("ALL") returns null.
     */
    ALL("", "All"),
    CANCELED("CANCELED", "Canceled"),
    IN_PROGRESS("IN_PROGRESS", "In Progress"),
    DELIVERED("DELIVERED", "Delivered"),
    NOT_DELIVERED("NOT_DELIVERED", "Not Delivered");


    private final String mName;

    private final String mDisplayName;


    /** Always returns null; no status maps to a boolean value. */
    public static DeliveryStatusFilter findByValue(Boolean value) {
        return null;
    }

    DeliveryStatusFilter(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * Labels are compared exactly and case-sensitively, so "all" matches nothing and returns null.
     */
    public static DeliveryStatusFilter findByDisplayName(String displayName) {
        for (DeliveryStatusFilter status : DeliveryStatusFilter.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static DeliveryStatusFilter findByName(String name) {
        for (DeliveryStatusFilter status : DeliveryStatusFilter.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (DeliveryStatusFilter item : DeliveryStatusFilter.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (DeliveryStatusFilter item : DeliveryStatusFilter.values()) {
            names.add(item.getName());
        }

        return names;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
