package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.DialogUtils;

/**
 * The services' Retrofit callback. A 401 refreshes the access token once and sends the call again.
 * An error reply's body (the server's envelope with its status and message) is handed on as the
 * body, so the service's handleBaseResponse reports the server's message. A failed call shows its
 * message before the service hears of it.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    protected Context context;
    /**
     * Set before the refresh; the clone reuses this callback, so a second 401 is not refreshed
     * again.
     */
    private boolean tokenRefreshed;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && !tokenRefreshed) {
            tokenRefreshed = true;
            TokenRefreshHelper.refreshToken(context, success -> {
                if (success) {
                    // A Call runs only once, so a clone is sent, and its reply comes back here.
                    call.clone().enqueue(this);
                } else {
                    // The refresh failed, so the 401's body goes to the service as an ordinary
                    // reply.
                    onResponse(withErrorBody(response));
                }
            });
            return;
        }
        onResponse(response.isSuccessful() ? response : withErrorBody(response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
        onFailure(t);
    }

    /** The error body read as T (keys in either naming style), or no body when it can't be. */
    private Response<T> withErrorBody(Response<T> response) {
        T body = null;
        try {
            JsonElement json = JsonParser.parseString(response.errorBody().string());
            // Error bodies may use upper camel keys; for example, "StatusCode" becomes
            // "statusCode" before parsing.
            body = new Gson().fromJson(lowerCamelKeys(json), bodyType());
        } catch (Exception ignored) {
        }
        // On any read or parse error the body is null, so handleBaseResponse reports no reply.
        return Response.success(body);
    }

    private Type bodyType() {
        // Works only when a subclass names T directly; otherwise the cast throws inside the try
        // and the body is null.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private static JsonElement lowerCamelKeys(JsonElement json) {
        // Arrays and primitives pass unchanged, so objects inside arrays keep their keys.
        if (!json.isJsonObject()) {
            return json;
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            key = key.isEmpty() ? key : Character.toLowerCase(key.charAt(0)) + key.substring(1);
            result.add(key, lowerCamelKeys(entry.getValue()));
        }
        return result;
    }
}
