/*
 * Names three evaluation states, each with a stored name and a display label. The finders do exact
 * linear scans and return null when nothing matches, and the list builders return new lists in
 * declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum EvaluationState {

    NOT_EVALUATED("NOT_EVALUATED", "Not evaluated"),

    /**
     * Only NOT_EVALUATED's label starts with a capital letter. Because findByDisplayName is
     * case-sensitive, "Evaluated" returns null and only "evaluated" finds EVALUATED.
     */
    EVALUATED("EVALUATED", "evaluated"),

    EVALUATING("EVALUATING", "evaluating");

    private final String mName;

    private final String mDisplayName;

    EvaluationState(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static EvaluationState findByDisplayName(String displayName) {
        for (EvaluationState status : EvaluationState.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    public static EvaluationState findByName(String name) {
        for (EvaluationState status : EvaluationState.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Entries sit at the same positions as in getNameList, so the two lists can be paired by
     * index.
     */
    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (EvaluationState item : EvaluationState.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (EvaluationState item : EvaluationState.values()) {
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
