package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a call on the caller's (background) thread and waits for its reply. A 401 refreshes the
 * access token once and the call is sent again.
 */
public class ApiExecutor {

    public static ApiResult execute(Context context, Call<?> call) {
        ApiResult result = new ApiResult();
        try {
            Response<?> response = call.execute();
            // A Call runs once, so a clone is sent after one successful refresh; a second 401
            // stands.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && TokenRefreshHelper.refreshTokenNow(context)) {
                response = call.clone().execute();
            }
            result.code = response.code();
            result.success = response.isSuccessful();
            result.body = response.body();
        } catch (IOException e) {
            Log.w("ApiExecutor", "Call failed: " + e.getMessage());
        }
        return result;
    }
}
