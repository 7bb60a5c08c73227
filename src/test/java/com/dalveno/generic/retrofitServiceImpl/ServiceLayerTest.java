package com.dalveno.generic.retrofitServiceImpl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ZendeVikDTO;
import com.dalveno.generic.dto.ZendeVikRequestFromMobileDto;
import com.dalveno.generic.response.OAuthTokenResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.api.OAuthTokenApi;
import app.menu.RetrofitProvider;
import app.menu.TokenPrefs;
import backend.StandInServer;
import zendevik.ZendeVikAdd;
import zendevik.ZendeVikList;

@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    private StandInServer server;
    private final List<ServiceResponse> responses = new ArrayList<>();
    /**
     * Answers land on the main looper, so they appear only while awaitResponses idles it.
     */
    private final RetrofitResponseListener listener = responses::add;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void awaitResponses(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // This returns as soon as the count is reached, so a late surplus answer would go
        // unnoticed here.
        while (responses.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, responses.size());
    }

    private static String shownMessage() {
        // This reads the message view of the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void addedItemComesBackFromTheListPageByPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ZendeVikRequestFromMobileDto dto = new ZendeVikRequestFromMobileDto();
        dto.setName("Rival syrup");
        new ZendeVikAdd(context, listener).add(dto);
        awaitResponses(1);
        Long id = (Long) responses.get(0).getData();
        // The response carries the add request's code as its key.
        assertEquals(ZendeVikAdd.requestCode, responses.get(0).getKey());
        assertEquals("Rival syrup", server.items("pharmaws/zendeVik").get(0).get("Name").getAsString());

        // The 500 seeded items plus the added one make 501. The list arrives as two answers of 500
        // and 1.
        for (int i = 0; i < 500; i++) {
            JsonObject other = new JsonObject();
            other.addProperty("Name", "Other " + i);
            server.seed("pharmaws/zendeVik", other);
        }
        new ZendeVikList(context, listener).request();
        awaitResponses(3);
        List<?> first = (List<?>) responses.get(1).getData();
        List<?> second = (List<?>) responses.get(2).getData();
        assertEquals(500, first.size());
        assertEquals(1, second.size());
        // The added item comes first on the first page.
        assertEquals(id, ((ZendeVikDTO) first.get(0)).getId());
        assertEquals("Rival syrup", ((ZendeVikDTO) first.get(0)).getName());
    }

    @Test
    public void failuresReachTheListenerAsApiErrorAndShowTheirMessage() throws Exception {
        // The error is shown in a dialog, which needs an activity context rather than the
        // application.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The server's message for the failure becomes the dialog text.
        server.failNext("zendeVik/list", 400, "Competitor products are locked");
        new ZendeVikList(activity, listener).request();
        awaitResponses(1);
        assertTrue(responses.get(0).getData() instanceof ApiError);
        assertEquals("Competitor products are locked", shownMessage());

        // With the server stopped, a connection failure also reaches the listener as ApiError, and
        // the message names the host 127.0.0.1.
        server.stop();
        new ZendeVikList(activity, listener).request();
        awaitResponses(2);
        assertTrue(responses.get(1).getData() instanceof ApiError);
        assertTrue(shownMessage().contains("127.0.0.1"));
    }

    /** Signs in at the stand-in and keeps the tokens as the login screen does. */
    public static OAuthTokenResponse signIn(Context context) throws Exception {
        // This is a blocking call on the test thread. The stored tokens are what later requests
        // authenticate with.
        OAuthTokenResponse token = RetrofitProvider.getAuthClient(context).create(OAuthTokenApi.class)
                .passwordLogin(null, "password", "mpo", "secret", "MOBILE", "uuid", "Android",
                        "15", "1", "1.0", "device").execute().body();
        TokenPrefs.setAccessToken(context, token.getAccessToken());
        TokenPrefs.setRefreshToken(context, token.getRefreshToken());
        return token;
    }

    @Test
    public void aReleaseBuildWritesNoRequestOrReplyToTheLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test build is not debuggable. That precondition makes the empty log mean release
        // behaviour.
        assertEquals(0, context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        signIn(context);
        assertTrue(ShadowLog.getLogsForTag("ApiLog").isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallGoesThrough() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OAuthTokenResponse token = signIn(context);

        // The refresh must store a different access token and let the original call complete with
        // a list.
        server.expireAccessTokens();
        new ZendeVikList(context, listener).request();
        awaitResponses(1);
        assertTrue(responses.get(0).getData() instanceof List);
        assertNotEquals(token.getAccessToken(), TokenPrefs.getAccessToken(context));

        server.expireAccessTokens();
        // When the refresh itself fails, the call ends in ApiError.
        TokenPrefs.setRefreshToken(context, "unknown");
        new ZendeVikList(context, listener).request();
        awaitResponses(2);
        assertTrue(responses.get(1).getData() instanceof ApiError);
    }
}
