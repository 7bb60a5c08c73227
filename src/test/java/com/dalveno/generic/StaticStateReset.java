package com.dalveno.generic;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import app.menu.RetrofitProvider;
import util.WakeLockManager;

/**
 * Robolectric creates the application anew for each test, but some singletons keep the first
 * test's application in statics: WorkManager's instance, the default view model factory,
 * RetrofitProvider's HTTP client (whose interceptors hold their first caller's context) and the
 * upload's wake lock. They are
 * cleared before each application is created, so each test starts as the program does.
 */
public class StaticStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Both WorkManager statics must be cleared, or the second one still returns the first
        // test's instance.
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(RetrofitProvider.class, "client");
        clear(WakeLockManager.class, "wakeLock");
    }

    private static void clear(Class<?> type, String name) {
        try {
            // Fields are looked up by name. If one is renamed, getDeclaredField throws, and the
            // setup fails loudly instead of keeping stale state.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The fields are static, so the receiver is null.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
