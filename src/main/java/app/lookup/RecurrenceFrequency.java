/*
 * Lists recurrence frequencies from ONCE to YEARLY, each with a stored name and a display label.
 * Lookups scan in declared order with exact, case-sensitive matching and return null when nothing
 * matches. getAll returns a modifiable copy of the constants, and getDisplayList and getNameList
 * return new lists in the same order, so they pair by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum RecurrenceFrequency {

    ONCE("ONCE", "Once"),

    WEEKLY("WEEKLY", "Weekly"),

    MONTHLY("MONTHLY", "Monthly"),

    QUARTERLY("QUARTERLY", "Quarterly"),

    HALF_YEARLY("HALF_YEARLY", "Half Yearly"),

    /**
     * Any frequency added after this one also appears last in every list built below, since all of
     * them follow declaration order.
     */
    YEARLY("YEARLY", "Yearly");

    private final String mName;

    private final String mDisplayName;

    RecurrenceFrequency(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static RecurrenceFrequency findByDisplayName(String displayName) {
        for (RecurrenceFrequency frequency : RecurrenceFrequency.values()) {
            if (frequency.getDisplayName().equals(displayName)) {
                return frequency;
            }
        }
        return null;
    }

    /**
     * A null or unknown name returns null, so callers must check the result before dereferencing
     * it.
     */
    public static RecurrenceFrequency findByName(String name) {
        for (RecurrenceFrequency frequency : RecurrenceFrequency.values()) {
            if (frequency.getName().equals(name)) {
                return frequency;
            }
        }
        return null;
    }

    public static List<RecurrenceFrequency> getAll() {
        return new ArrayList<>(Arrays.asList(RecurrenceFrequency.values()));
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (RecurrenceFrequency frequency : RecurrenceFrequency.values()) {
            displayNames.add(frequency.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (RecurrenceFrequency frequency : RecurrenceFrequency.values()) {
            names.add(frequency.getName());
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
