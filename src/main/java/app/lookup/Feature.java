package app.lookup;

/**
 * Features switched on for the user's organisation. Sign-in stores one flag per feature under its
 * name (see app.menu.FeaturePrefs).
 */
public enum Feature {
    /**
     * Each name equals its constant's name(), so getName() and name() give the same key.
     */
    CHEMIST("CHEMIST"),
    DOCTOR("DOCTOR"),
    DOCTOR_VISIT("DOCTOR_VISIT"),
    PRESCRIPTION("PRESCRIPTION"),
    SITE("SITE"),
    USER_ATTENDANCE("USER_ATTENDANCE");

    private final String mName;

    Feature(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
