package util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Message dialogs and string formatting shared by screens and services. A dialog needs a window:
 * with a context that is no live Activity (a worker's, a service's) the message is only logged.
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";

    private static boolean canShow(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static void showDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }

    public static void showDialog(Context context, int titleRes, String message,
                                  DialogInterface.OnClickListener onOk) {
        if (!canShow(context)) {
            Log.w(TAG, message == null ? "" : message);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok, onOk)
                .show();
    }

    public static void showErrorDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message);
    }

    public static void showMessageDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message);
    }

    public static void showAlertDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message);
    }

    public static void showError(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message);
    }

    public static void showDialog(Context context, View view, int titleRes, int messageRes) {
        showDialog(context, titleRes, context.getString(messageRes));
    }

    public static void showSuccessDialog(Context context, View view, int titleRes, int messageRes) {
        showDialog(context, view, titleRes, messageRes);
    }

    public static void showWarningDialog(Context context, int messageRes) {
        showDialog(context, R.string.dialog_title_warning, context.getString(messageRes));
    }

    public static void showMessage(Context context, int messageRes) {
        showMessage(context, context.getString(messageRes));
    }

    public static void showMessage(Context context, String message) {
        showDialog(context, R.string.dialog_title_error, message);
    }

    public static String formatString(Context context, int formatRes, Object... args) {
        return context.getString(formatRes, args);
    }

    public static String getMessage(Context context, int formatRes, Object... args) {
        return formatString(context, formatRes, args);
    }

    public static String getFormattedText(Context context, int formatRes, Object... args) {
        return formatString(context, formatRes, args);
    }

    public static String getFormattedString(Context context, int formatRes, Object... args) {
        return formatString(context, formatRes, args);
    }

    /** The text, or the placeholder (dummy_string) when it has none. */
    public static String getTextOrDefault(Context context, String text) {
        return CompareUtils.hasText(text) ? text : context.getString(R.string.dummy_string);
    }

    public static String formatText(Context context, String text) {
        return getTextOrDefault(context, text);
    }
}
