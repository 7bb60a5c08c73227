package error;

import android.util.Log;

/**
 * Reports an error the app caught and carried on after.
 */
public class ErrorReporter {

    public static void report(Throwable error, String where) {
        // Only logs to Logcat under the tag "ErrorReporter". where is the message, and the error's
        // stack trace follows it.
        Log.e("ErrorReporter", where, error);
    }
}
