/*
 * Names three product hierarchy levels (group, type and brand), each with a stored name and a
 * display label. Lookups scan in declared order with exact matching and return null when nothing
 * matches. The list builders return new lists in that order, so labels and names line up by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum ProductLevel {

    PRODUCT_GROUP("PRODUCT_GROUP", "Product Group"),

    PRODUCT_TYPE("PRODUCT_TYPE", "Product Type"),

    PRODUCT_BRAND("PRODUCT_BRAND", "Product Brand");

    private final String mName;

    private final String mDisplayName;

    ProductLevel(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * A label in another case, such as "product group", returns null.
     */
    public static ProductLevel findByDisplayName(String displayName) {
        for (ProductLevel status : ProductLevel.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static ProductLevel findByName(String name) {
        for (ProductLevel status : ProductLevel.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (ProductLevel item : ProductLevel.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (ProductLevel item : ProductLevel.values()) {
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
