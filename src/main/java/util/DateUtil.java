package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the API sends and takes them: "yyyy-MM-dd" for days, "yyyy-MM" for months.
 */
public class DateUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String YEAR_MONTH_FORMAT = "yyyy-MM";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Null in, null out. Locale.US keeps the digits ASCII whatever the device locale. A new
     * formatter is made per call because SimpleDateFormat instances are not thread-safe.
     */
    public static String formatDate(Calendar calendar) {
        return calendar == null ? null
                : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    public static String format(Calendar calendar) {
        return formatDate(calendar);
    }

    public static String toApiDate(Calendar calendar) {
        return formatDate(calendar);
    }

    public static String toDate(Calendar calendar) {
        return formatDate(calendar);
    }

    public static String formatYearMonth(Calendar calendar) {
        return calendar == null ? null
                : new SimpleDateFormat(YEAR_MONTH_FORMAT, Locale.US).format(calendar.getTime());
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null for text in neither form. */
    public static Calendar parseDate(String text) {
        if (text == null) return null;
        // The date-time pattern must come first. parse(String) reads only a leading match, so
        // "yyyy-MM-dd" would accept "2024-03-05 14:20:00" and drop the 14:20.
        for (String pattern : new String[]{DATE_TIME_FORMAT, DATE_FORMAT}) {
            try {
                // Each attempt gets a fresh Calendar in the device's default time zone.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static long toMillis(Calendar calendar) {
        // Null maps to 0, the epoch.
        return calendar == null ? 0L : calendar.getTimeInMillis();
    }

    /**
     * Each calendar's own fields are compared, so calendars in different time zones compare their
     * local days. A null on either side gives false.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** First day of the calendar's month. */
    public static Calendar getPeriodStart(Calendar calendar) {
        // The argument is cloned, so it stays unchanged. The time of day is kept: 2024-02-17 10:00
        // gives 2024-02-01 10:00.
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        return start;
    }

    /** Last day of the calendar's month. */
    public static Calendar getPeriodEnd(Calendar calendar) {
        Calendar end = (Calendar) calendar.clone();
        // The maximum follows the month and year: February 2024 gives 29, February 2023 gives 28.
        // The time of day is kept.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end;
    }

    /** The time in millis in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String formatDate(String pattern, long millis) {
        // DateFormat.format(Object) takes a Number as epoch millis, so the boxed long needs no
        // Date.
        return new SimpleDateFormat(pattern, Locale.US).format(millis);
    }
}
