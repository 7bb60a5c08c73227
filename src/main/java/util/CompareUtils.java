package util;

import java.util.Collection;

/**
 * Null-safe comparisons and emptiness checks shared by the whole app.
 */
public class CompareUtils {

    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
