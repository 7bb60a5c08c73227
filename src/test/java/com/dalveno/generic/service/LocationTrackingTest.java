package com.dalveno.generic.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Pair;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.UserLastLocationDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.ui.BlankActivity;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.location.LastLocationRequest;
import app.location.UserLastLocationRequest;
import app.location.UserLocationTimelineRequest;
import app.lookup.Permission;
import app.menu.NetworkUtil;
import app.menu.PermissionUtil;
import backend.StandInServer;
import entity.AppEvent;
import repository.AppEventDao;
import repository.LocationDao;
import util.DateUtil;
import util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    private static final String POINTS = "p-base/api/location-tracking";
    private StandInServer server;
    private DalveNoApplication app;
    private LocationDao locations;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = (DalveNoApplication) RuntimeEnvironment.getApplication();
        locations = LocationDao.getInstance(app.getDatabase());
        // User id 7 must be stored before any upload. The queries below ask for user 7.
        app.getSharedPreferences(PrefUtil.PREF_NAME, Context.MODE_PRIVATE).edit().putLong(NetworkUtil.PREF_USER_ID, 7L)
                .putString("PREF_USER_CODE", "U7").apply();
        // Uploads run only while ADD_LOCATION is held, as the second test shows.
        PermissionUtil.setFlag(app, Permission.ADD_LOCATION.getName(), true);
        // The upload worker's first run, at the start, sends a live event.
        waitFor(() -> !server.items("p-base/api/app-event").isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deliveredLocationsAreUploadedDeletedAndAnswered() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            // Latitudes 11, 12 and 13 are dated 2, 1 and 0 minutes ago, so 13 is the latest and 11
            // the earliest.
            deliver(10 + i, now - (3 - i) * 60_000L);
        }
        // These checks run without waiting, so each upload has finished by the time deliver
        // returns.
        assertEquals(3, server.items(POINTS).size());
        // Uploaded rows are deleted from the local store.
        assertEquals(0, locations.getCount());

        List<?> last = answer(l -> new UserLastLocationRequest(app, l)
                .fetchUserLastLocation(new UserLastLocationRequestDTO(7L)));
        assertEquals(1, last.size());
        assertEquals(13.0, ((UserLastLocationDTO) last.get(0)).getLatitude(), 0);
        List<?> day = answer(l -> new UserLocationTimelineRequest(app, l).fetchUserLocationTimeline(
                new UserTimeLineRequestDto(7L, DateUtil.formatDate(Calendar.getInstance()))));
        assertEquals(3, day.size());
        // The day's timeline comes oldest first.
        assertEquals(11.0, ((UserLocationTimeLineDTO) day.get(0)).getLatitude(), 0);
    }

    /**
     * Stored until an upload is allowed and answered; the next run sends them all, 100 a batch, and
     * so the stored app events.
     */
    @Test
    public void locationsStayStoredUntilTheNextRunReachesTheServer() {
        // Without the permission the location is stored but not sent.
        PermissionUtil.setFlag(app, Permission.ADD_LOCATION.getName(), false);
        deliver(21, System.currentTimeMillis());
        assertEquals(0, server.items(POINTS).size());
        PermissionUtil.setFlag(app, Permission.ADD_LOCATION.getName(), true);
        // With the server down the upload fails and the location is kept.
        server.stop();
        deliver(22, System.currentTimeMillis());
        for (int i = 0; i < 100; i++) {
            locations.insert(new entity.Location(null, 30, 90, null, System.currentTimeMillis()));
        }
        // 2 delivered plus 100 inserted makes 102 stored.
        assertEquals(102, locations.getCount());
        AppEventDao events = AppEventDao.getInstance(app.getDatabase());
        for (int i = 0; i < 150; i++) {
            events.insert(new AppEvent(null, "STORED", "pending " + i, System.currentTimeMillis()));
        }

        server = StandInServer.start();
        deliver(23, System.currentTimeMillis());
        assertEquals(0, locations.getCount());
        // 102 stored plus this one makes 103, sent in batches of 100.
        assertEquals(103, server.items(POINTS).size());
        for (AppEvent event : events.getEvents(-1, 0)) {
            // All stored events must have been sent and removed on the same run.
            assertFalse(event.getMessage(), "STORED".equals(event.getType()));
        }
    }

    @Test
    public void receiverUploadsStoredLocationsAndClearsThem() {
        locations.insert(new entity.Location(null, 41, 90, null, System.currentTimeMillis()));
        locations.insert(new entity.Location(null, 42, 90, null, System.currentTimeMillis()));
        // The broadcast is handled asynchronously. waitFor idles the looper until the rows are
        // gone.
        app.sendBroadcast(new Intent(app, LocationBroadcastReceiver.class));
        waitFor(() -> locations.getCount() == 0);

        List<?> list = answer(l -> new LastLocationRequest(app, l).request());
        assertEquals(2, list.size());
        // The points come back in insertion order, so 42 is second.
        assertEquals(42.0, ((LastLocationDTO) list.get(1)).getLatitude(), 0);
    }

    /** The wake lock lasts until the answer; a location stored meanwhile waits for the next upload. */
    @Test
    public void receiverHoldsTheWakeLockUntilAnsweredAndDeletesOnlyWhatItSent() {
        locations.insert(new entity.Location(null, 51, 90, null, System.currentTimeMillis()));
        // onReceive is called directly so the lock can be checked before the answer arrives.
        new LocationBroadcastReceiver().onReceive(app, new Intent(app, LocationBroadcastReceiver.class));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Stored after the upload began, this row is not part of what was sent and must survive.
        locations.insert(new entity.Location(null, 52, 90, null, System.currentTimeMillis()));
        waitFor(() -> !lock.isHeld());
        assertEquals(1, locations.getCount());
        assertEquals(52.0, locations.getLocations(1, 0).get(0).getLatitude(), 0);
    }

    @Test
    public void gpsSwitchedOffBringsUpBlankScreen() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Counting first lets the check see exactly one new analytics event.
        int events = FirebaseAnalytics.EVENTS.size();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), started.getComponent().getClassName());
        // Exactly one activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(events + 1, FirebaseAnalytics.EVENTS.size());
        Pair<String, Bundle> event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("gps", event.first);
        assertFalse(event.second.getBoolean("gps_enabled"));

        // Clearing first means the next check sees only starts caused by turning GPS on, and there
        // must be none.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** What Play services delivers to the service for each location update. */
    private void deliver(double latitude, long time) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(90);
        location.setTime(time);
        Intent intent = new Intent(app, LocationUpdateService.class)
                .putExtra(FusedLocationProviderApi.KEY_LOCATION_CHANGED, location);
        // onHandleIntent is called directly on the test thread with the extra Play services sets.
        Robolectric.buildService(LocationUpdateService.class, intent).create().get().onHandleIntent(intent);
    }

    private List<?> answer(Consumer<RetrofitResponseListener> request) {
        // A one-element array lets the lambda hand back the data. A null result would never end
        // the wait.
        Object[] data = new Object[1];
        request.accept(response -> data[0] = response.getData());
        waitFor(() -> data[0] != null);
        return (List<?>) data[0];
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // The poll gives up after 10 s, and the final assertion then fails.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // BooleanSupplier-based polling cannot throw checked exceptions, so the interrupt
                // becomes a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
