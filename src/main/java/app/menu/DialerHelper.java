/*
 * Opens the system dialer with the given number filled in, or shows an invalid-number message when
 * the number has no text, and does nothing at all when the context is null.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveno.seliconPlus.dblHealthCare.R;

import util.CompareUtils;
import util.DialogUtils;

public class DialerHelper {

    public static void dialNumber(Context context, String number) {
        if (context == null) {return;}
        if (CompareUtils.hasText(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The "tel:" prefix turns the raw number into a URI that ACTION_DIAL opens in the
            // dialer without placing the call.
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } else {
            DialogUtils.showMessage(context, R.string.invalid_number_dial);
        }
    }

}
