/*
 * Names two venue kinds, each with a stored name and a display label. The two finders behave
 * differently: findByDisplayName is exact and returns null when nothing matches, while findByName
 * ignores case and never returns null because OUTDOOR is its fallback. getAll and the list
 * builders return new lists in declaration order.
 */
package app.lookup;

import util.CompareUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum VenueType implements Serializable {

    INDOOR("INDOOR", "Indoor"),

    OUTDOOR("OUTDOOR", "Outdoor");

    private final String mName;

    private final String mDisplayName;

    VenueType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * "indoor" returns null here, although findByName("indoor") returns INDOOR.
     */
    public static VenueType findByDisplayName(String displayName) {
        for (VenueType venue : VenueType.values()) {
            if (venue.getDisplayName().equals(displayName)) {
                return venue;
            }
        }
        return null;
    }

    /** Case-insensitive lookup; falls back to OUTDOOR for empty or unknown names. */
    public static VenueType findByName(String name) {

        if (CompareUtils.isEmpty(name)) {
            return VenueType.OUTDOOR;
        }

        // For example, "Indoor" matches INDOOR through equalsIgnoreCase, while "garden" matches
        // nothing and falls through to OUTDOOR.
        for (VenueType venue : VenueType.values()) {
            if (venue.getName().equalsIgnoreCase(name)) {
                return venue;
            }
        }

        return VenueType.OUTDOOR;
    }

    public static List<VenueType> getAll() {
        return new ArrayList<>(Arrays.asList(VenueType.values()));
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (VenueType venue : VenueType.values()) {
            displayNames.add(venue.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (VenueType venue : VenueType.values()) {
            names.add(venue.getName());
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
