package app.menu;

import android.content.Context;

/**
 * Ends the session the server refused: the stored tokens are dropped.
 */
public class SessionManager {

    public static void logout(Context context) {
        // Only the tokens are cleared here; the other stored user details stay.
        TokenPrefs.setAccessToken(context, null);
        TokenPrefs.setRefreshToken(context, null);
    }
}
