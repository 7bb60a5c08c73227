package com.dalveno.generic.workmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.DalveNoApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.entity.KeyValueData;
import app.lookup.Permission;
import app.menu.PermissionUtil;
import app.menu.RetrofitProvider;
import app.repository.LocalDataStore;
import backend.StandInServer;
import util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardApiWorkerTest {

    private StandInServer server;
    private Context context;
    private final String today = DateUtil.formatDate(java.util.Calendar.getInstance());

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetSingletons();
    }

    /**
     * Library singletons that keep the Application of the test that first used them: the HTTP
     * client, WorkManager and the default view model factory.
     */
    public static void resetSingletons() throws Exception {
        clear(RetrofitProvider.class, "client");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        clear(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private void grant(Permission... permissions) {
        for (Permission permission : permissions) {
            PermissionUtil.setFlag(context, permission.getName(), true);
        }
    }

    private void seed(String resource, Boolean approved, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("CreatedAt", today + " 10:00:00");
            item.addProperty("IsApproved", approved);
            server.seed(resource, item);
        }
    }

    /** Runs the worker through WorkManager and waits until the keys are stored. */
    static Map<String, String> runUntilStored(Context context, String... keys) throws Exception {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(DashboardApiWorker.class));
        return awaitStored(keys);
    }

    static Map<String, String> awaitStored(String... keys) throws Exception {
        Map<String, String> stored = new HashMap<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            stored.clear();
            List<KeyValueData> list = LocalDataStore.getInstance(DalveNoApplication.getInstance()
                    .getDatabase()).getSummaryList().getValue();
            for (KeyValueData data : list == null ? java.util.Collections.<KeyValueData>emptyList() : list) {
                stored.put(data.getKey(), data.getValue());
            }
            if (stored.keySet().containsAll(java.util.Arrays.asList(keys))) {
                break;
            }
            Thread.sleep(20);
        }
        return stored;
    }

    @Test
    public void pendingCountsOfGrantedPairs() throws Exception {
        seed("pharmaws/userLeave", null, 3);
        seed("pharmaws/order", null, 2);
        seed("pharmaws/order", true, 1);
        grant(Permission.VIEW_LEAVE, Permission.APPROVE_LEAVE, Permission.VIEW_ORDER,
                Permission.APPROVE_ORDER);
        Map<String, String> stored = runUntilStored(context, "PendingUserLeaveCount", "PendingOrderCount");
        assertEquals("3", stored.get("PendingUserLeaveCount"));
        assertEquals("2", stored.get("PendingOrderCount"));
    }
}
