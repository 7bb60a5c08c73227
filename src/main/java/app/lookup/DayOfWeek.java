/*
 * Lists the seven weekdays, starting from Saturday, each with a stored name and a display label.
 * The finders do exact linear scans and return null when nothing matches. getDisplayList with a
 * list of names turns stored names into labels sorted by the declared week order, so the order of
 * the constants is part of what callers get back.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public enum DayOfWeek {

    SATURDAY("SATURDAY", "Saturday"),
    SUNDAY("SUNDAY", "Sunday"),
    MONDAY("MONDAY", "Monday"),
    TUESDAY("TUESDAY", "Tuesday"),
    WEDNESDAY("WEDNESDAY", "Wednesday"),
    THURSDAY("THURSDAY", "Thursday"),
    FRIDAY("FRIDAY", "Friday");

    private final String mName;

    private final String mDisplayName;

    DayOfWeek(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static DayOfWeek findByDisplayName(String displayName) {
        for (DayOfWeek status : DayOfWeek.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static DayOfWeek findByName(String name) {
        for (DayOfWeek status : DayOfWeek.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (DayOfWeek item : DayOfWeek.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }


    /**
     * Names with no matching constant are skipped, and duplicates collapse into one entry because
     * each ordinal is a single map key. For example, ["MONDAY", "SATURDAY", "MONDAY", "xyz"] gives
     * ordinals 2 and 0 and returns ["Saturday", "Monday"].
     */
    public static List<String> getDisplayList(List<String> itemNames) {
        // keyed by ordinal so the result follows declaration order
        TreeMap<Integer, String> map = new TreeMap<>();

        if (CompareUtils.isNotEmpty(itemNames)) {
            for (String itemName : itemNames) {
                DayOfWeek weekOption = findByName(itemName);
                if (weekOption != null) {
                    map.put(weekOption.ordinal(), weekOption.getDisplayName());
                }
            }

            return new ArrayList<>(map.values());
        }

        // When CompareUtils.isNotEmpty rejects the input, the result is null rather than an empty
        // list, unlike the no-argument overload.
        return null;
    }


    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (DayOfWeek item : DayOfWeek.values()) {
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
