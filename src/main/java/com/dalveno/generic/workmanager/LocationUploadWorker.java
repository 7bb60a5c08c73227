package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.location.upload.LocationUploader;

/**
 * The periodic location upload (logged as "LocationUploadTask"): uploads the stored locations and
 * app events, or the last location and a live event when nothing is stored.
 */
public class LocationUploadWorker extends Worker {

    public LocationUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        new LocationUploader(getApplicationContext()).startUpload();
        // Success is reported whatever the upload does, so WorkManager never retries this run.
        return Result.success();
    }
}
