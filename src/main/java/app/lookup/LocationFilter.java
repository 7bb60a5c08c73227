/*
 * Offers a three-way filter on whether an item has a location; each constant holds a stored name,
 * a display label and a Boolean. Finders scan in declared order and return null when nothing
 * matches. getAll returns a modifiable copy of the constants, and the string list builders return
 * new lists aligned by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum LocationFilter {

    /**
     * ALL carries null, so getValue returns null for it, and unboxing that result to a boolean
     * would throw a NullPointerException.
     */
    ALL("ALL", "All", null),

    HAS_LOCATION("HAS_LOCATION", "Yes", Boolean.TRUE),
    NO_LOCATION("NO_LOCATION", "No", Boolean.FALSE);

    private final String mName;
    private final String mDisplayName;
    private final Boolean mValue;


    LocationFilter(String name, String displayName, Boolean value) {
        this.mName = name;
        this.mDisplayName = displayName;
        this.mValue = value;
    }


    /**
     * Matching is exact: "Yes" returns HAS_LOCATION, while "yes" finds nothing and returns null.
     */
    public static LocationFilter findByDisplayName(String displayName) {
        for (LocationFilter locationFilter : LocationFilter.values()) {
            if (locationFilter.getDisplayName().equals(displayName)) {
                return locationFilter;
            }
        }
        return null;
    }


    public static LocationFilter findByName(String name) {
        for (LocationFilter locationFilter : LocationFilter.values()) {
            if (locationFilter.getName().equals(name)) {
                return locationFilter;
            }
        }
        return null;
    }


    public static List<LocationFilter> getAll() {
        return new ArrayList<>(Arrays.asList(LocationFilter.values()));
    }


    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (LocationFilter locationFilter : LocationFilter.values()) {
            displayNames.add(locationFilter.getDisplayName());
        }

        return displayNames;
    }


    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (LocationFilter locationFilter : LocationFilter.values()) {
            names.add(locationFilter.getName());
        }

        return names;
    }


    public String getDisplayName() {
        return mDisplayName;
    }


    public String getName() {
        return mName;
    }


    public Boolean getValue() {
        return this.mValue;
    }
}
