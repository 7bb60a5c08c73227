/*
 * Names invoice statuses, with NONE first, each holding a stored name equal to its identifier and
 * a display label. findByName and findByDisplayName scan in declared order with exact,
 * case-sensitive matching and return null when nothing matches. getDisplayList and getNameList
 * build new lists in that same order, so they pair by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum InvoiceStatus {

    NONE("NONE", "None"),

    CREATED("CREATED", "Created"),

    CANCELED("CANCELED", "Canceled"),

    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),

    COMPLETED("COMPLETED", "Completed");


    private final String mName;

    private final String mDisplayName;

    InvoiceStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static InvoiceStatus findByDisplayName(String displayName) {
        for (InvoiceStatus status : InvoiceStatus.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * A null name returns null, because equals on each stored name is false for null.
     */
    public static InvoiceStatus findByName(String name) {
        for (InvoiceStatus status : InvoiceStatus.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (InvoiceStatus item : InvoiceStatus.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (InvoiceStatus item : InvoiceStatus.values()) {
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
