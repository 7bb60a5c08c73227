/*
 * Offers the seven weekdays plus an Everyday choice, each with a stored name and a display label,
 * for building selection lists. Everyday is declared first, so it has ordinal 0 and leads every
 * list built here. findByName, getNameList and the filtered getDisplayList all read the stored
 * name through getNameValue, and the finders return null for unknown input.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public enum DayOfWeekOption {

    /**
     * Adding or moving constants changes their ordinals, and with them the order that
     * getDisplayList(List) returns.
     */
    EVERYDAY("EVERYDAY", "Everyday"),

    SATURDAY("SATURDAY", "Saturday"),
    SUNDAY("SUNDAY", "Sunday"),
    MONDAY("MONDAY", "Monday"),
    TUESDAY("TUESDAY", "Tuesday"),
    WEDNESDAY("WEDNESDAY", "Wednesday"),
    THURSDAY("THURSDAY", "Thursday"),
    FRIDAY("FRIDAY", "Friday");

    private final String name;

    private final String displayName;

    DayOfWeekOption(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }


    public static DayOfWeekOption findByDisplayName(String displayName) {
        for (DayOfWeekOption dayOfWeek : DayOfWeekOption.values()) {
            if (dayOfWeek.getDisplayName().equals(displayName)) {
                return dayOfWeek;
            }
        }
        return null;
    }


    public static DayOfWeekOption findByName(String name) {
        for (DayOfWeekOption dayOfWeek : DayOfWeekOption.values()) {
            if (dayOfWeek.getNameValue().equals(name)) {
                return dayOfWeek;
            }
        }
        return null;
    }


    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (DayOfWeekOption item : DayOfWeekOption.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }


    /**
     * Unknown names are dropped and repeated names keep one entry. For example, ["FRIDAY",
     * "EVERYDAY", "FRIDAY"] yields ordinals 7 and 0 and returns ["Everyday", "Friday"].
     */
    public static List<String> getDisplayList(List<String> itemNames) {
        // keyed by ordinal so the result follows declaration order
        TreeMap<Integer, String> map = new TreeMap<>();

        if (CompareUtils.isNotEmpty(itemNames)) {
            for (String itemName : itemNames) {
                DayOfWeekOption weekOption = findByName(itemName);
                if (weekOption != null) {
                    map.put(weekOption.ordinal(), weekOption.getDisplayName());
                }
            }

            return new ArrayList<>(map.values());
        }

        // When CompareUtils.isNotEmpty rejects the input, the result is null, not an empty list,
        // so callers must check for null.
        return null;
    }


    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (DayOfWeekOption item : DayOfWeekOption.values()) {
            names.add(item.getNameValue());
        }

        return names;
    }


    public String getDisplayName() {
        return displayName;
    }


    public String getNameValue() {
        return name;
    }
}
