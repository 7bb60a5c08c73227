/*
 * Maps stored names of form input kinds to constants, using INVALID as the fallback value.
 */
package app.lookup;

public enum  FieldInputType {

    INVALID("INVALID", "Invalid"),

    RADIO_BUTTON("RADIO_BUTTON", "Radio Button"),

    CHECK_BOX("CHECK_BOX", "Check box"),

    TEXT_INPUT("TEXT_INPUT", "Text input");

    private final String name;

    private final String displayName;

    FieldInputType(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * Never returns null. An unknown name, a name in a different case, or a null name all fall
     * through to INVALID, so callers can use the result without a null check.
     */
    public static FieldInputType byName(String name) {
        for (FieldInputType item : FieldInputType.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }

        return INVALID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }
}
