package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Null-safe comparisons and emptiness checks shared by the whole app.
 */
public class CompareUtils {

    public static boolean isEqual(Object first, Object second) {
        // null equals only null.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqualIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text is not empty here; isBlank covers that.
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
        // An empty query matches any non-null text.
        return text != null && query != null && text.toLowerCase().contains(query.toLowerCase());
    }

    /** Comma-separated values, e.g. [1, 2] gives "1,2"; null or empty gives "". */
    public static String join(List<String> values) {
        return values == null ? "" : String.join(",", values);
    }

    /** True when either coordinate is missing or both are zero. */
    public static boolean isLocationEmpty(Double latitude, Double longitude) {
        // Also true for -0.0, since -0.0 == 0.
        return latitude == null || longitude == null || (latitude == 0 && longitude == 0);
    }

    /** A blank value or the app's placeholder text count as no value. */
    public static boolean isDummy(String value, String dummy) {
        // isBlank runs first, so a null value never reaches equals.
        return isBlank(value) || value.equals(dummy);
    }

    /** A new random id for a record the app creates (the context is the caller's). */
    public static String generateGuid(Context context) {
        return UUID.randomUUID().toString();
    }

    /** True only for Boolean.TRUE, as a checked box; null counts as unchecked. */
    public static boolean isChecked(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static String toStringValue(int value) {
        return String.valueOf(value);
    }

    /** The number the text holds, or null for blank or non-numeric text. */
    public static Double parseDoubleOrNull(String text) {
        try {
            // Double.valueOf also accepts "NaN", "Infinity" and "1e3", which gives 1000.0.
            return isBlank(text) ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The image a Base64 text holds, or null when it holds none. */
    public static Bitmap decodeImage(String base64) {
        try {
            // Bad Base64, or null, throws a RuntimeException that is caught here. Bytes that hold
            // no image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean equalsValue(Object first, Object second) {
        return isEqual(first, second);
    }

    public static boolean isDifferent(double first, double second) {
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Double.compare(first, second) != 0;
    }

    /** The image's address to load, or null when there is no image. */
    public static String toImageUrl(String path) {
        return isBlank(path) ? null : path;
    }

    public static String toText(Object value) {
        return toSafeString(value);
    }

    /** Same id: both given and equal. */
    public static boolean isEqualId(Long first, Long second) {
        // Unlike equalLongs, two nulls are not equal here.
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
        // Only spaces are escaped. For example, "a b.jpg" gives "a%20b.jpg".
        return path == null ? null : path.replace(" ", "%20");
    }

    public static boolean equalLongs(Long first, Long second) {
        return isEqual(first, second);
    }

    /** The text trimmed; blank text gives null. */
    public static String normalize(String text) {
        // For example, "  x " gives "x".
        return isBlank(text) ? null : text.trim();
    }
}
