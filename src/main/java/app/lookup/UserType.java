/*
 * Names three kinds of user, each with a stored name and a display label. findByName and
 * findByDisplayName scan in declaration order using exact, case-sensitive matches and return null
 * when nothing matches. getDisplayList and getNameList build new lists in that order, so their
 * entries pair by index.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum UserType {

    ORGANIZATION_USER("ORGANIZATION_USER", "Organization User"),

    DISTRIBUTOR_USER("DISTRIBUTOR_USER", "Distributor User"),

    CUSTOMER_USER("CUSTOMER_USER", "Customer User");

    private final String mName;

    private final String mDisplayName;

    UserType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static UserType findByDisplayName(String displayName) {
        for (UserType status : UserType.values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * For example, "DISTRIBUTOR_USER" returns DISTRIBUTOR_USER, while "distributor_user" returns
     * null.
     */
    public static UserType findByName(String name) {
        for (UserType status : UserType.values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> displayNames = new ArrayList<>();

        for (UserType item : UserType.values()) {
            displayNames.add(item.getDisplayName());
        }

        return displayNames;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();

        for (UserType item : UserType.values()) {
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
