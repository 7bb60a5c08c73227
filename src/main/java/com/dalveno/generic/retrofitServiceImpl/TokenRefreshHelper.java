package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import com.dalveno.generic.response.OAuthTokenResponse;

import java.io.IOException;

import app.api.OAuthTokenApi;
import app.menu.RetrofitProvider;
import app.menu.TokenPrefs;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Trades the stored refresh token for a new access token at oauth/token and stores the new pair.
 */
public class TokenRefreshHelper {

    public interface RefreshCallback {
        void onRefreshed(boolean success);
    }

    public static void refreshToken(Context context) {
        refreshToken(context, null);
    }

    public static void refreshToken(Context context, RefreshCallback callback) {
        Call<OAuthTokenResponse> call = createCall(context);
        // No refresh token is stored, so nothing is sent, but the callback still hears false;
        // every path answers it exactly once.
        if (call == null) {
            if (callback != null) callback.onRefreshed(false);
            return;
        }
        call.enqueue(new retrofit2.Callback<OAuthTokenResponse>() {
            @Override
            public void onResponse(Call<OAuthTokenResponse> call, Response<OAuthTokenResponse> response) {
                // An error status gives a null body, which storeToken reports as false, leaving
                // the stored tokens as they were.
                boolean success = storeToken(context, response.body());
                if (callback != null) callback.onRefreshed(success);
            }

            @Override
            public void onFailure(Call<OAuthTokenResponse> call, Throwable t) {
                if (callback != null) callback.onRefreshed(false);
            }
        });
    }

    /** Refreshes on the caller's (background) thread; true when a new token was stored. */
    public static boolean refreshTokenNow(Context context) {
        Call<OAuthTokenResponse> call = createCall(context);
        try {
            // execute blocks until the server answers; Android forbids network calls on the main
            // thread.
            return call != null && storeToken(context, call.execute().body());
        } catch (IOException e) {
            return false;
        }
    }

    private static Call<OAuthTokenResponse> createCall(Context context) {
        String refreshToken = TokenPrefs.getRefreshToken(context);
        if (refreshToken == null) {
            return null;
        }
        return RetrofitProvider.getAuthClient(context).create(OAuthTokenApi.class)
                .refreshToken(null, "refresh_token", refreshToken);
    }

    private static boolean storeToken(Context context, OAuthTokenResponse token) {
        if (token == null || token.getAccessToken() == null) {
            return false;
        }
        // All four values are written from the response, so a field the response lacks is passed
        // on as null.
        TokenPrefs.setAccessToken(context, token.getAccessToken());
        TokenPrefs.setTokenType(context, token.getTokenType());
        TokenPrefs.setRefreshToken(context, token.getRefreshToken());
        TokenPrefs.setExpiresIn(context, token.getExpiresIn());
        return true;
    }
}
