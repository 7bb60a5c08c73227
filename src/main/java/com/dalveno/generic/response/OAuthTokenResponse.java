package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * The token pair oauth/token issues (OAuth 2 names).
 */
public class OAuthTokenResponse {

    /**
     * The keys are snake_case as OAuth 2 sends them, so each field names its key.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * In seconds; stays 0 when the reply lacks it, since an int cannot be null.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
