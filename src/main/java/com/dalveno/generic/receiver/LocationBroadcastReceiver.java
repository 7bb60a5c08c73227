package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;
import com.fasterxml.jackson.databind.ObjectMapper;

import repository.LocationDao;

import exception.ErrorResponseException;
import exception.MissingResponseException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.menu.RetrofitProvider;
import app.menu.PermissionUtil;
import app.menu.TokenPrefs;
import app.menu.NetworkUtil;

import app.api.LocationTrackingApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.menu.SessionManager;

import util.CompareUtils;
import util.DateUtil;

import app.lookup.Permission;
import app.lookup.TrackingEvent;

import util.WakeLockManager;

/**
 * Uploads locally stored tracking locations when the broadcast fires, and deletes the sent ones
 * only after the server answers with status 200.
 */
public class LocationBroadcastReceiver extends BroadcastReceiver {

  private static String logTag = LocationBroadcastReceiver.class.getName();
  private Context context;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The wake lock is held until the upload's callback ends; the finally block drops it when no
    // request was sent, also when the upload setup throws.
    WakeLockManager.acquire(context);
    boolean sent = false;
    try {
      sent = requestLocationUpload(context);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (!sent) WakeLockManager.release(context);
    }
  }

  /** True when the request was sent; its callback then releases the wake lock. */
  private boolean requestLocationUpload(final Context context) {
    if (context == null) return false;
    if (!PermissionUtil.hasPermission(context, Permission.ADD_LOCATION)) {
      return false;
    }
    // Kept in a field so the asynchronous callback and handleResponse can use it after onReceive
    // has returned.
    this.context = context;
    Log.d(logTag, "requesting location:: API location/add");
    // Gives up only when both the token and the user code are empty; one of them is enough to go
    // on.
    if (CompareUtils.isEmpty(TokenPrefs.getAccessToken(context)) && CompareUtils.isEmpty(NetworkUtil.getUserCode(context))) return false;
    LocationTrackingApi api = RetrofitProvider.getSfaApi(context).create(LocationTrackingApi.class);
    TrackingLocationListDTO dto = new TrackingLocationListDTO();
    LocationDao store = LocationDao.getInstance(DalveNoApplication.getInstance().getDatabase());
    List<TrackingLocationDTO> list = store.getLocations();
    if (list != null) {
      for (TrackingLocationDTO location : list) {
        if (location != null) {
          location.setEvent(TrackingEvent.USER_TRACKING.name());
          try {
            // Stored times are epoch milliseconds as strings. A value that does not parse is left
            // as it is, and the rest of the list is still sent.
            location.setLocationTime(
                DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(location.getLocationTime())));
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
      }
    }
    // Checked after the loop, so a null or empty store sends no request.
    if (CompareUtils.isEmpty(list)) return false;
    dto.setTrackingLocationList(list);
    api
        .addTrackingLocations(dto)
        .enqueue(
            new Callback<DataResponse>() {
              @Override
              public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                try {
                  // A 401 logs out the session, and the stored locations are kept.
                  if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    SessionManager.logout(context);
                  } else if (response.isSuccessful() || response.body() != null) {
                    handleResponse(response.body(), list);
                  } else {
                    // For an unsuccessful response with no body, the error body is parsed as a
                    // DataResponse so the same status handling applies.
                    String jsonString = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    DataResponse dto = mapper.readValue(jsonString, DataResponse.class);
                    handleResponse(dto, list);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                } finally {
                  WakeLockManager.release(context);
                }
              }

              // Network failures are dropped. The store is left untouched, so those locations go
              // out with the next upload.
              @Override
              public void onFailure(Call<DataResponse> call, Throwable t) {
                WakeLockManager.release(context);
              }
            });
    return true;
  }

  private void handleResponse(DataResponse dto, List<TrackingLocationDTO> sent) {
    try {
      if (dto == null) {
        throw new MissingResponseException();
      }
      String error = dto.getError();
      // Logout on invalid_token does not stop processing, so a status code of 200 still deletes the
      // sent locations.
      if (CompareUtils.isEqual(error, "invalid_token")) {
        SessionManager.logout(context);
      }
      // Any status other than 200, or a null response, ends in an exception caught below, and the
      // stored locations remain. On 200 only the sent ones are deleted, not those stored since.
      if (dto.getStatusCode() == 200) {
        LocationDao store = LocationDao.getInstance(DalveNoApplication.getInstance().getDatabase());
        List<Long> ids = new ArrayList<>();
        for (TrackingLocationDTO location : sent) if (location != null) ids.add(location.getId());
        store.deleteByIds(ids);
      } else {
        String statusMessage = dto.getStatusMessage();
        statusMessage = CompareUtils.isEmpty(statusMessage) ? "Something Went Wrong!" : statusMessage;
        throw new ErrorResponseException(statusMessage);
      }
    } catch (Exception e) {
      // failures are silently ignored
    }
  }
}
