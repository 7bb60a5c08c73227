/*
 * Picks at most one location per intent and passes it to LocationUploader.upload on the
 * IntentService worker thread. The location comes from the intent's extras when there are any.
 * Otherwise it comes from the fused provider's last known location, but only when the
 * application's API client is connected and fine or coarse permission is granted.
 */
package com.dalveno.generic.service;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.DalveNoApplication;
import com.google.android.gms.location.LocationServices;

import app.location.upload.LocationUploader;

@Deprecated
public class LocationUpdateService extends IntentService {
	private static String logTag = LocationUpdateService.class.getName();
	public LocationUpdateService() {
		super("Biz-Motion");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			long startTime = System.currentTimeMillis();
			Bundle bundle=null;
			if(intent!=null){
				bundle = intent.getExtras();
			}
			DalveNoApplication application=(DalveNoApplication)getApplication();
			Location lastLocation = null;
			// When extras are present but hold no location under this key, the last-location
			// fallback is not tried and nothing is uploaded.
			if (bundle != null) {
				lastLocation = (Location) bundle.get("com.google.android.location.LOCATION");
				Log.d(logTag, "Location: " + (lastLocation == null ? "null" : lastLocation.toString()));
			} else if (application.getApiClient() != null && application.getApiClient().isConnected()) {
				Log.d(logTag, "Going with last location");
				// Either permission is enough; with neither, lastLocation stays null.
				if(ContextCompat.checkSelfPermission( this, ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission( this, ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED){
					lastLocation = LocationServices.FusedLocationApi.getLastLocation(application.getApiClient());
				}
				if(lastLocation!=null){
					Log.d(logTag, "Location: " + lastLocation.toString());
				}
			}
			if (lastLocation != null) {
				LocationUploader.upload(lastLocation);
			}
		} catch (Exception e) {
			// Any error, such as the extra not being a Location, only logs at debug level and ends
			// this intent.
			Log.d(logTag, "Failed to upload last location", e);
		}
	}
}
