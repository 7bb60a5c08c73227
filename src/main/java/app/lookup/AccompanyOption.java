/*
 * Maps a yes, no or all choice about accompaniment to three constants, each with a stored name, a
 * display label and an optional Boolean. The finders scan the constants in declaration order and
 * return null when nothing matches. The list builders return new lists in that same order, so a
 * display list and a name list built together line up index by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum AccompanyOption {

    /**
     * ALL carries a null value, so getValue gives one of three results: TRUE, FALSE, or null for
     * ALL.
     */
    ALL("ALL", "All", null),

    WITH_ACCOMPANY("WITH_ACCOMPANY", "Yes", Boolean.TRUE),
    WITHOUT_ACCOMPANY("WITHOUT_ACCOMPANY", "No", Boolean.FALSE);

    private final String mName;
    private final String mDisplayName;
    private final Boolean mValue;


    AccompanyOption(String name, String displayName, Boolean value) {
        this.mName = name;
        this.mDisplayName = displayName;
        this.mValue = value;
    }


    /**
     * The match is exact and case-sensitive, and a null argument matches nothing. For example,
     * "Yes" returns WITH_ACCOMPANY, while "yes" returns null.
     */
    public static AccompanyOption findByDisplayName(String displayName) {
        for (AccompanyOption accompanyOption : AccompanyOption.values()) {
            if (accompanyOption.getDisplayName().equals(displayName)) {
                return accompanyOption;
            }
        }
        return null;
    }


    public static AccompanyOption findByName(String name) {
        for (AccompanyOption accompanyOption : AccompanyOption.values()) {
            if (accompanyOption.getName().equals(name)) {
                return accompanyOption;
            }
        }
        return null;
    }


    public static List<AccompanyOption> getAll() {
        // Copies the values into a new ArrayList, so the caller may add or remove items without
        // changing what later calls return.
        return new ArrayList<>(Arrays.asList(AccompanyOption.values()));
    }


    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (AccompanyOption accompanyOption : AccompanyOption.values()) {
            displayNames.add(accompanyOption.getDisplayName());
        }

        return displayNames;
    }


    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (AccompanyOption accompanyOption : AccompanyOption.values()) {
            names.add(accompanyOption.getName());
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
