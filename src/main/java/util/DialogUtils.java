package util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.List;

/**
 * Message dialogs and string formatting shared by screens and services. A dialog needs a window:
 * with a context that is no live Activity (a worker's, a service's) the message is only logged.
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";

    /**
     * A dialog can attach only to the window of an Activity that is not finishing. Any other
     * context takes the logging path.
     */
    private static boolean canShow(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static void showDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }

    /**
     * onOk may be null; OK then only dismisses.
     */
    public static void showDialog(Context context, int titleRes, String message,
                                  DialogInterface.OnClickListener onOk) {
        if (!canShow(context)) {
            // Log rejects a null message, so it becomes the empty string.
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
        // The text is always shown under the error title, whatever it says.
        showDialog(context, R.string.dialog_title_error, message);
    }

    public static String formatString(Context context, int formatRes, Object... args) {
        // formatRes must be a format string; the args fill its placeholders in order.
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

    /** The string resource named like the text, or the text itself when there is none. */
    public static String translateName(Context context, String name) {
        // getIdentifier returns 0 when no string resource has that name. A null name skips the
        // lookup and comes back as null.
        int id = name == null ? 0
                : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static int indexOf(List<String> values, String value) {
        return values.indexOf(value);
    }

    public static void showErrorDialog(Context context, String message) {
        showDialog(context, R.string.dialog_title_error, message);
    }

    /** Asks to confirm the named item's removal; onYes runs when confirmed. */
    public static void showConfirmDialog(Context context, String name,
                                         DialogInterface.OnClickListener onYes) {
        // Unlike showDialog there is nothing logged. Without a window onYes never runs.
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_confirm)
                .setMessage(context.getString(R.string.common_remove_confirmation, name))
                .setPositiveButton(R.string.action_dialog_yes, onYes)
                .setNegativeButton(R.string.action_dialog_no, null)
                .show();
    }

    public static void showRemoveConfirmation(Context context, String name,
                                              DialogInterface.OnClickListener onYes) {
        showConfirmDialog(context, name, onYes);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** "label: value", each part in its colour. */
    public static CharSequence formatLabelValue(Context context, int labelColorRes,
                                                int valueColorRes, String label, String value) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null label still yields ": ".
        String labelText = CompareUtils.nullToEmpty(label) + ": ";
        text.append(labelText);
        // The span covers the label and its ": ". EXCLUSIVE_EXCLUSIVE keeps text appended after it
        // out of the label colour.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, labelColorRes)),
                0, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(CompareUtils.nullToEmpty(value));
        // Runs from the end of the label to the end of the text. An empty value gives a
        // zero-length span.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, valueColorRes)),
                labelText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String formatText(Context context, String text) {
        return getTextOrDefault(context, text);
    }

    /** Approved, rejected or (no decision yet) pending. */
    public static String approvalStatus(Context context, Boolean approved) {
        // Null means no decision yet.
        return context.getString(approved == null ? R.string.common_pending
                : approved ? R.string.common_approved : R.string.common_rejected);
    }
}
