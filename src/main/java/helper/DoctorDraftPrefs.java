package helper;

import android.content.Context;

import util.PrefUtil;

/**
 * The doctor form kept in preferences while the user is away from it (taking a picture), as a
 * DoctorDraft in JSON; none is kept when it is null.
 */
public class DoctorDraftPrefs {

    private static final String PREF_DOCTOR_DRAFT = "PREF_DOCTOR_DRAFT";

    public static String load(Context context) {
        // Returns null when no draft is kept, as null is the default given.
        return PrefUtil.getString(context, PREF_DOCTOR_DRAFT, null);
    }

    public static void save(Context context, String draftJson) {
        PrefUtil.putString(context, PREF_DOCTOR_DRAFT, draftJson);
    }

    /** Drops the kept form, keeping the given one (JSON) instead when it is not null. */
    public static void clear(Context context, String draftJson) {
        // clear is save under another name. Its argument alone decides whether anything stays.
        save(context, draftJson);
    }
}
