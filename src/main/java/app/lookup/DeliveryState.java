/*
 * Lists delivery states, including an ALL entry, each with a stored name and a display label. The
 * lookups return null when nothing matches. Two overloads turn a caller-supplied list of constants
 * into labels or names; they keep the caller's order and duplicates rather than the declared
 * order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum DeliveryState {

    ALL("ALL", "All"),

    IN_DELIVERY("IN_DELIVERY", "In Delivery"),

    DELIVERED("DELIVERED", "Delivered"),

    REJECTED("REJECTED", "Rejected");


    private final String mName;

    private final String mDisplayName;


    DeliveryState(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }


    public static DeliveryState findByDisplayName(String displayName) {
        for (DeliveryState status : DeliveryState.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static DeliveryState findByName(String name) {
        for (DeliveryState status : DeliveryState.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }


    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (DeliveryState item : DeliveryState.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }


    /**
     * A null list gives an empty list rather than null, and the caller's order and duplicates are
     * kept. For example, [DELIVERED, ALL] returns ["Delivered", "All"]. Elements must not be null,
     * since each one is dereferenced.
     */
    public static List<String> getDisplayList(List<DeliveryState> itemList) {
        List<String> displayNames = new ArrayList<>();

        if (null != itemList) {
            for (DeliveryState item : itemList) {
                displayNames.add(item.getDisplayName());
            }
        }

        return displayNames;
    }


    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (DeliveryState item : DeliveryState.values()) {
            names.add(item.getName());
        }

        return names;
    }


    /**
     * Follows the same rules as the display overload: null input gives an empty list, and a null
     * element throws a NullPointerException.
     */
    public static List<String> getNameList(List<DeliveryState> itemList) {
        List<String> names = new ArrayList<>();

        if (null != itemList) {
            for (DeliveryState item : itemList) {
                names.add(item.getName());
            }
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
