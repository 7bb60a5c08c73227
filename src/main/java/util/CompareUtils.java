package util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe comparisons and emptiness checks shared by the whole app.
 */
public class CompareUtils {

    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqualIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /** True only for Boolean.TRUE; null counts as not true. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** True only for Boolean.FALSE; null counts as not false. */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Case-insensitive containment; null text or query never match. */
    public static boolean contains(String text, String query) {
        return text != null && query != null && text.toLowerCase().contains(query.toLowerCase());
    }

    /** Comma-separated values, e.g. [1, 2] gives "1,2"; null or empty gives "". */
    public static String join(List<String> values) {
        return values == null ? "" : String.join(",", values);
    }

    /** True when either coordinate is missing or both are zero. */
    public static boolean isLocationEmpty(Double latitude, Double longitude) {
        return latitude == null || longitude == null || (latitude == 0 && longitude == 0);
    }

    /** A blank value or the app's placeholder text count as no value. */
    public static boolean isDummy(String value, String dummy) {
        return isBlank(value) || value.equals(dummy);
    }

    /** Same id: both given and equal. */
    public static boolean isEqualId(Long first, Long second) {
        return first != null && first.equals(second);
    }

    /** Same text, ignoring case; null matches only null. */
    public static boolean isSameText(String first, String second) {
        return isEqualIgnoreCase(first, second);
    }

    public static boolean equalStrings(String first, String second) {
        return isEqual(first, second);
    }

    /** A path or URL with its spaces escaped, as an image loader takes it. */
    public static String formatPath(String path) {
        return path == null ? null : path.replace(" ", "%20");
    }
}
