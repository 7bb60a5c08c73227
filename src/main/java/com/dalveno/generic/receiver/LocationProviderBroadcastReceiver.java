/*
 * On a location-provider change broadcast, checks whether GPS is on and, when it is off, brings up
 * BlankActivity. Then, when a user id is stored, it logs a "gps" analytics event carrying that id,
 * the user code and the GPS state, for GPS turning on as well as off. Exceptions are printed and
 * dropped, so the receiver never fails the broadcast.
 */
package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.dalveno.generic.ui.BlankActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.menu.NetworkUtil;

import util.CompareUtils;
import app.util.DeviceInfo;

/** <i>BroadcastReceiver</i> to check <b><i>GPS</i></b> status */
public class LocationProviderBroadcastReceiver extends BroadcastReceiver {

  private static String logTag = LocationProviderBroadcastReceiver.class.getName();
  private FirebaseAnalytics analytics;

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(logTag, "onReceive() of LocationProviderBroadcastReceiver");
    String action = intent.getAction();
    if (CompareUtils.isEqual(action, LocationManager.PROVIDERS_CHANGED_ACTION)) {
      Log.d(logTag, LocationManager.PROVIDERS_CHANGED_ACTION);
      try {
        boolean gpsStatus = DeviceInfo.isGpsEnabled(context);
        if (!gpsStatus) {
          Log.d(logTag, "GPS turned off");
          Intent blankIntent = new Intent(context, BlankActivity.class);
          blankIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // Both flags stay set: the stack above BlankActivity is cleared, in a new task.
          blankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // A receiver's context is not an activity, so starting one from here needs the new-task
          // flag added above.
          context.startActivity(blankIntent);
        }
        Long userId = NetworkUtil.getUserId(context);
        // A stored id of -1 counts as no user, like null: no event is logged, although
        // BlankActivity may already have been started.
        if (userId == null || userId == -1L) return;
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putString("user_code", NetworkUtil.getUserCode(context));
        bundle.putBoolean("gps_enabled", gpsStatus);
        analytics.logEvent("gps", bundle);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
