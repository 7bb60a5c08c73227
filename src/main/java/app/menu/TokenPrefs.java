/*
 * Persists the access token, token type, refresh token and expiry as separate preference entries
 * through PrefUtil. Getters are provided for the access and refresh tokens.
 */
package app.menu;

import android.content.Context;

import util.PrefUtil;

public class TokenPrefs {

    /*********************************** accessToken ***********************************/
    public static void setAccessToken(Context ctx, String data) {
        // Setter and getter share the literal key PREF_ACCESS_TOKEN. Renaming it in one place
        // would leave the getter unable to find the stored value; the refresh token key works the
        // same way.
        PrefUtil.putString(ctx, "PREF_ACCESS_TOKEN", data);
    }

    /*********************************** tokenType ***********************************/
    public static void setTokenType(Context ctx, String data) {
        PrefUtil.putString(ctx, "PREF_TOKEN_TYPE", data);
    }

    /*********************************** refreshToken ***********************************/
    public static void setRefreshToken(Context ctx, String data) {
        PrefUtil.putString(ctx, "PREF_REFRESH_TOKEN", data);
    }

    /*********************************** expiresIn ***********************************/
    public static void setExpiresIn(Context ctx, int data) {
        // Expiry is kept as an int under its own key, apart from the string entries.
        PrefUtil.putInt(ctx, "PREF_EXPIRES_IN", data);
    }

    /*********************************** get token values ***********************************/
    public static String getAccessToken(Context ctx) {
        // Returns null when no token has been stored under the key.
        return PrefUtil.getString(ctx, "PREF_ACCESS_TOKEN", null);
    }

    public static String getRefreshToken(Context ctx) {
        return PrefUtil.getString(ctx, "PREF_REFRESH_TOKEN", null);
    }
}
