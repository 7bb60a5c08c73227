/*
 * Lists order status filter choices, each with a stored name and a display label, and converts a
 * filter's identifier into a fixed integer code. The finders and list builders are exact scans in
 * declaration order that return null or new lists. getFilterAsInteger first matches the
 * identifier, then a switch picks the code, with 0 as the fallback for anything it cannot match.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;

public enum OrderStatusFilter {

    /**
     * NONE is labelled "All", so findByDisplayName("All") returns NONE and
     * findByDisplayName("None") returns null.
     */
    NONE("NONE", "All"),

    CREATED("CREATED", "Created"),

    CANCELED("CANCELED", "Canceled"),

    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),

    COMPLETED("COMPLETED", "Completed"),

    CREATED_AND_PARTIALLY_DELIVERED("CREATED_AND_PARTIALLY_DELIVERED", "Created and Partially Delivered");


    private final String mName;

    private final String mDisplayName;

    OrderStatusFilter(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static OrderStatusFilter findByDisplayName(String displayName) {
        for (OrderStatusFilter status : OrderStatusFilter.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static OrderStatusFilter findByName(String name) {
        for (OrderStatusFilter status : OrderStatusFilter.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (OrderStatusFilter item : OrderStatusFilter.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    /** Maps a filter's constant name to its numeric code; empty or unknown names give 0. */
    public static Integer getFilterAsInteger(String state) {
        if (CompareUtils.isEmpty(state)) {
            return 0;
        }

        for (OrderStatusFilter item : OrderStatusFilter.values()) {
            // Compares against name(), the identifier, rather than the stored name; the two are
            // identical for every constant here. The match is case-sensitive, so "created" gives
            // 0.
            if (item.name().equals(state)) {

                // The codes are written out rather than taken from ordinal(), so reordering the
                // constants leaves them unchanged. For example, "PARTIALLY_DELIVERED" reaches this
                // switch and returns 3.
                switch (item) {

                    case NONE: {
                        return 0;
                    }

                    case CREATED: {
                        return 1;
                    }

                    case CANCELED: {
                        return 2;
                    }

                    case PARTIALLY_DELIVERED: {
                        return 3;
                    }

                    case COMPLETED: {
                        return 4;
                    }

                    case CREATED_AND_PARTIALLY_DELIVERED: {
                        return 5;
                    }
                }
            }
        }

        // Reached only when no identifier matched, and it gives the same 0 as NONE, so a caller
        // cannot tell an unknown name from NONE by the code alone.
        return 0;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (OrderStatusFilter item : OrderStatusFilter.values()) {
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
