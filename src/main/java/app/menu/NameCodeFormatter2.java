package app.menu;

import android.content.Context;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Locale;

import util.DialogUtils;

/**
 * Formats a name and a code into the name_and_code_tv resource, replacing either missing value
 * with DialogUtils' default text.
 */
public class NameCodeFormatter2 {

    /**
     * Format name and code
     *
     * @param context context
     * @param name    name
     * @param code    code
     * @return formatted text
     */
    public static String formatNameAndCode(Context context, String name, String code) {
        return String.format(
                Locale.US, context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, name),
                DialogUtils.getTextOrDefault(context, code));
    }

}
