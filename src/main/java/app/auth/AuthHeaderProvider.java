package app.auth;

import android.content.Context;

import app.menu.TokenPrefs;

/**
 * The Authorization header for API calls: the stored access token as a bearer token.
 */
public class AuthHeaderProvider {

    /**
     * The token is read on every call, so a newly stored token applies at once.
     */
    public static String getAuthorizationHeader(Context context) {
        return "Bearer " + TokenPrefs.getAccessToken(context);
    }
}
