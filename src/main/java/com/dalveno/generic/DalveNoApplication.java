package com.dalveno.generic;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.receiver.LocationProviderBroadcastReceiver;
import com.dalveno.generic.service.LocationUpdateService;
import com.dalveno.generic.workmanager.LocationUploadWorker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

/**
 * The app's Application: the one local database, WorkManager's configuration, and the start of
 * location tracking.
 */
public class DalveNoApplication extends Application implements Configuration.Provider,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Null until onCreate has run.
     */
    private static DalveNoApplication instance;
    private AppDatabase database;
    /** Play services' client; its location updates go to LocationUpdateService. */
    private GoogleApiClient apiClient;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    /**
     * Runs on each process start. The unique work name with KEEP leaves an already queued upload
     * task and its schedule as they are, rather than adding a second one.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() is non-null for anything the steps below start.
        instance = this;
        // Location tracking: the periodic upload, the GPS switch (registered here, as API 26+
        // ignores a manifest filter for it), and the location updates once Play services is connected.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("LocationUploadTask", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocationUploadWorker.class, 15, TimeUnit.MINUTES).build());
        registerReceiver(new LocationProviderBroadcastReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // connect() returns at once. Location updates are requested later, in onConnected.
        apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).build();
        apiClient.connect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only if fine location is already granted. This class never asks
        // for the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 5 * 60 * 1000L = 300000 ms, a five-minute interval. Each update starts
            // LocationUpdateService. FLAG_MUTABLE lets the fused provider add the location to the
            // intent.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, LocationRequest.create().setInterval(5 * 60 * 1000L),
                    PendingIntent.getService(this, 0, new Intent(this, LocationUpdateService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
    }

    /**
     * Nothing is re-requested here when the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Created on first call. synchronized so concurrent first callers share one instance.
     */
    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = new AppDatabase(this);
        }
        return database;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The app runs in one process, named as the package; WorkManager schedules work only there.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).setDefaultProcessName(getPackageName()).build();
    }
}
