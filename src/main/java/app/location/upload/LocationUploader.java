/*
 * Sends locally stored location points and app events to the location service in batches, and
 * deletes each batch from the local database once the server confirms it. startUpload runs
 * startUploadProcess on the calling thread in worker mode (set by the one-argument constructor) or
 * on the supplied executor otherwise. That process checks the location permission and fetches a
 * server time that is passed into each upload request. It then uploads locations before app
 * events. An optional callback is posted to the main thread when a run ends, whether it returned
 * early, finished or threw.
 */
package app.location.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import util.CompareUtils;
import util.LiveEventFactory;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.appEvent.AppEventRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceSuccessResponse;
import com.dalveno.generic.response.ServerTimeResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiExecutor;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;

import entity.AppEvent;
import entity.Location;

import mapper.AppEventRequestFactory;
import mapper.LocationRequestFactory;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import error.ErrorReporter;

import app.menu.PermissionUtil;
import app.menu.RetrofitProvider;
import app.menu.LastLocationProvider;

import repository.LocationDao;
import repository.AppEventDao;
import repository.Logger;

import app.api.AppEventApi;
import app.api.LocationTrackingApi;
import app.api.ServerTimeApi;

import app.lookup.Permission;

import static app.lookup.AppEventType.APP_EVENT_UPLOAD;
import static app.lookup.AppEventType.UPLOAD_LOCATION;
import static app.lookup.AppEventType.UPLOAD_LOCATION_ERROR;

public class LocationUploader {

    private final Context context;
    private final LocationDao locationDao;
    private final Logger logger;
    private final AppEventDao appEventDao;
    /**
     * True only when built with the one-argument constructor. It makes runs synchronous, forces
     * both upload phases even when a table is empty, adds the live event and is copied into app
     * event requests.
     */
    private boolean fromWorker;
    private UploadCallback uploadCallback;
    /**
     * Set only by the two-argument constructor; in non-worker mode a null executor means
     * startUpload does nothing.
     */
    private ExecutorService executor;

    public LocationUploader(Context context) {
        this.context = context.getApplicationContext();

        AppDatabase db = DalveNoApplication.getInstance().getDatabase();
        this.locationDao = LocationDao.getInstance(db);
        this.logger = Logger.getInstance(db);

        this.appEventDao = AppEventDao.getInstance(db);

        this.fromWorker = true;
    }

    public LocationUploader(Context context, ExecutorService executor) {
        this.context = context.getApplicationContext();

        AppDatabase db = DalveNoApplication.getInstance().getDatabase();
        this.locationDao = LocationDao.getInstance(db);
        this.logger = Logger.getInstance(db);
        this.appEventDao = AppEventDao.getInstance(db);
        // fromWorker is left false here, so startUpload hands every run to this executor.
        this.executor = executor;
    }

    private void uploadPendingAppEvents(String serverTime) {
        final int batchSize = 100;
        // offset is never advanced: each confirmed batch is deleted before the next query, so
        // reading again at offset 0 is meant to return the following unsent rows.
        int offset = 0;

        List<AppEvent> eventBatch;
        while (true) {
            eventBatch = appEventDao.getEvents(batchSize, offset);
            if (CompareUtils.isEmpty(eventBatch)) break;

            logger.log(APP_EVENT_UPLOAD,
                    "LocationUploadTask -> batchEventUpload -> offset: " + offset + " size: " + eventBatch.size());

            boolean success = uploadAppEventBatch(eventBatch, serverTime);
            logger.log(APP_EVENT_UPLOAD,
                    "LocationUploadTask -> batch uploaded: " + success);

            // A failed batch stays stored for a later run; without this break the same undeleted
            // rows would be read at offset 0 again and again.
            if (!success) break;

            deleteUploadedAppEvents(eventBatch);

            // A short batch means the table is drained; for example, 230 rows give batches of 100,
            // 100 and 30, and the third ends the loop without one more empty query.
            if (eventBatch.size() < batchSize) break; // last batch
        }
    }

    /**
     * Same read, upload, delete loop as uploadPendingAppEvents, applied to stored locations.
     */
    private void uploadPendingLocations(String serverTime) {
        final int batchSize = 100;
        int offset = 0;

        List<Location> locationBatch;
        while (true) {
            locationBatch = locationDao.getLocations(batchSize, offset);
            if (CompareUtils.isEmpty(locationBatch)) break;

            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> batchLocationUpload -> offset: " + offset + " size: " + locationBatch.size());

            boolean success = uploadLocationBatch(locationBatch, serverTime);
            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> batch uploaded: " + success);

            if (!success) break;

            deleteUploadedLocations(locationBatch);

            if (locationBatch.size() < batchSize) break; // last batch
        }
    }

    private void deleteUploadedAppEvents(List<AppEvent> locationList) {
        List<Long> deletedDeviceIdList = new ArrayList<>();
        for (AppEvent appEvent : locationList)
            deletedDeviceIdList.add(appEvent.getId());
        appEventDao.deleteByIds(deletedDeviceIdList);
    }

    private void deleteUploadedLocations(List<Location> locationList) {
        List<Long> deletedDeviceIdList = new ArrayList<>();
        List<String> deletedLatLonList = new ArrayList<>();

        for (Location location : locationList) {
            // Null entries are skipped, so they are neither deleted nor logged.
            if (location != null) {
                deletedDeviceIdList.add(location.getId());
                String log = " lat: " + location.getLatitude()
                        + ", lon: " + location.getLongitude()
                        + ", address: " + location.getAddress() + " ; \n";
                deletedLatLonList.add(log);
            }
        }

        logger.log(UPLOAD_LOCATION,
                "LocationUploadTask -> deleteUploadedLocations -> deletedLatLonList: " + deletedLatLonList);

        locationDao.deleteByIds(deletedDeviceIdList);
    }

    /**
     * Returns null when the call fails, the body is missing or its data is null, and
     * startUploadProcess then ends the whole run without uploading anything.
     */
    private String fetchServerTime() {
        // Server time comes from the location service, as the uploads do.
        Retrofit retrofit = RetrofitProvider.getLocationApiClient(context);
        ServerTimeApi client = retrofit.create(ServerTimeApi.class);

        Call<ServerTimeResponse> call = client.getServerTime();
        ApiResult res = ApiExecutor.execute(context, call);

        if (res.success && res.body != null && ((ServerTimeResponse) res.body).getData() != null)
            return ((ServerTimeResponse) res.body).getData().getTime();
        return null;
    }

    private Location getLastStoredLocation() {
        Location last = LastLocationProvider.getLastLocation(context);
        if (last != null) {
            // The copy is sent with the current device time instead of the time it was first
            // recorded.
            last.setTime(System.currentTimeMillis());
            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> isFromWorker && db location empty.Last stored location is not empty ");
        } else {
            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> Last stored location is null");
        }
        return last;
    }

    private void uploadAppEventsIfNeeded(String serverTime) {
        // Worker runs always enter this phase because the live event is sent regardless; other
        // runs skip it when no events are stored.
        boolean shouldUploadEvents = fromWorker || appEventDao.getCount() > 0;

        logger.log(APP_EVENT_UPLOAD,
                "LocationUploadTask -> isFromWorker: " + fromWorker + " , shouldUploadEvents: " + shouldUploadEvents);

        if (!shouldUploadEvents) return;

        // 1) Only when coming from worker: upload "liveEvent"
        if (fromWorker) {
            AppEvent liveEvent = LiveEventFactory.create(context);
            // The live event's result is only logged; a failure here does not stop the pending
            // batches below.
            boolean res = uploadAppEventBatch(Collections.singletonList(liveEvent), serverTime);
            logger.log(APP_EVENT_UPLOAD,
                    "LocationUploadTask -> liveEvent uploaded: " + res);
        }

        // 2) Upload all pending app events (batch of 100)
        uploadPendingAppEvents(serverTime);
    }

    private void uploadLocationsIfNeeded(String serverTime) {
        // Worker runs always enter; other runs need stored locations. A worker run with an empty
        // table sends only the last known location instead of running the batch loop.
        boolean shouldUploadLocation = fromWorker || locationDao.getCount() > 0;

        logger.log(UPLOAD_LOCATION,
                "LocationUploadTask -> isFromWorker: " + fromWorker + " , shouldUploadLocation: " + shouldUploadLocation);

        if (!shouldUploadLocation) return;

        // coming from worker this time
        if (fromWorker && locationDao.getCount() == 0) {
            // no previous offline location present, just upload last location
            Location lastLocation = getLastStoredLocation();
            if (lastLocation != null) {
                logger.log(UPLOAD_LOCATION,
                        "LocationUploadTask -> onlyUploadLastLocation, lat/lon: " + lastLocation.getLatitude() + " , " + lastLocation.getLongitude());
                // The result is not checked, and nothing is deleted, since this location did not
                // come from the table.
                uploadLocationBatch(Collections.singletonList(lastLocation), serverTime);
            } else {
                logger.log(UPLOAD_LOCATION,
                        "LocationUploadTask -> lastLocation null, nothing to upload");
            }
        } else {
            uploadPendingLocations(serverTime);
        }
    }

    private void notifyUploadFinished() {
        // Called only through startUploadProcess, which checks uploadCallback for null first.
        uploadCallback.onUploadFinished();
    }

    /**
     * Any exception from a DAO, request factory or upload helper is reported and swallowed, so
     * callers never see it; the finally block still runs the callback.
     */
    private void startUploadProcess() {
        try {
            boolean hasEnableLocationPermission =
                    PermissionUtil.hasPermission(context, Permission.ADD_LOCATION);

            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> startUploadProcess() ->  hasEnableLocationPermission - " + hasEnableLocationPermission);
            if (!hasEnableLocationPermission) {
                logger.log(UPLOAD_LOCATION_ERROR,
                        "No Location permission");
                return;
            }

            String serverTime = fetchServerTime();
            logger.log(UPLOAD_LOCATION,
                    "LocationUploadTask -> serverTime -> " + serverTime + " , isFromWorker ->  " + fromWorker);

            if (serverTime == null) {
                logger.log(UPLOAD_LOCATION_ERROR,
                        "LocationUploadTask -> startUploadProcess() : Server time null");
                return;
            }

            // Locations go first, so an exception in the location phase also skips the event phase
            // for this run.
            uploadLocationsIfNeeded(serverTime);
            uploadAppEventsIfNeeded(serverTime);

        } catch (Exception ex) {
            ErrorReporter.report(ex, "LocationUploadTask -> startUploadProcess() ");
            ex.printStackTrace();
        } finally {
            if (uploadCallback != null) {
                // The callback always runs on the UI thread, whichever thread did the upload. It
                // is read only when the run ends, so setUploadCallback must be called before then.
                new Handler(Looper.getMainLooper()).post(() -> notifyUploadFinished());
            }
        }

    }

    private boolean uploadAppEventBatch(List<AppEvent> eventBatch, String serverTime) {
        Retrofit retrofit = RetrofitProvider.getLocationApiClient(context);
        AppEventApi client = retrofit.create(AppEventApi.class);

        AppEventRequestDTO dto = AppEventRequestFactory.create(context, eventBatch, serverTime);
        // The worker flag travels in the request body alongside the batch.
        dto.setFromWorker(fromWorker);

        Call<BaseMicroServiceSuccessResponse> call = client.uploadAppEvents(dto);
        ApiResult res = ApiExecutor.execute(context, call);

        logger.log(APP_EVENT_UPLOAD,
                "LocationUploadTask -> uploadAppEvents -> Response - " + res.code);

        // A body whose getData() is null throws here; the exception is caught in
        // startUploadProcess and ends the run.
        if (res.success && res.body != null && ((BaseMicroServiceSuccessResponse) res.body).getData().getSuccess()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean uploadLocationBatch(List<Location> locationBatch, String serverTime) {
        Retrofit retrofit = RetrofitProvider.getLocationApiClient(context);
        LocationTrackingApi client = retrofit.create(LocationTrackingApi.class);

        Call<BaseMicroServiceSuccessResponse> call = client.addTrackingPoints(LocationRequestFactory.create(context, locationBatch, serverTime));
        ApiResult res = ApiExecutor.execute(context, call);

        logger.log(UPLOAD_LOCATION,
                "LocationUploadTask -> uploadLocations -> Response - " + res.code + " at: " + serverTime);

        // Anything short of a successful call, a body and a true success flag returns false, and
        // uploadPendingLocations then keeps the batch stored.
        if (res.success && res.body != null && ((BaseMicroServiceSuccessResponse) res.body).getData().getSuccess()) {
            return true;
        } else {
            return false;
        }
    }

    public void setUploadCallback(UploadCallback callback) {
        this.uploadCallback = callback;
    }

    public interface UploadCallback {
        void onUploadFinished();
    }

    /**
     * Worker instances run on the calling thread; others are queued on the executor. With no
     * executor nothing runs, and the callback is not called either.
     */
    public void startUpload() {
        if (fromWorker) {
            startUploadProcess();
        } else {
            if (this.executor != null) this.executor.execute(() -> startUploadProcess());
        }
    }

    /**
     * Stores a location the app received and keeps it as the last one, then uploads what is
     * stored, on the calling thread.
     */
    public static void upload(android.location.Location received) {
        DalveNoApplication app = DalveNoApplication.getInstance();
        // Only coordinates and the fix time come from the platform location; the id and address
        // are passed as null.
        Location location = new Location(null, received.getLatitude(), received.getLongitude(), null, received.getTime());
        LocationDao.getInstance(app.getDatabase()).insert(location);
        LastLocationProvider.setLastLocation(app, location);
        // The one-argument constructor selects worker mode, which is why this upload runs on the
        // calling thread.
        new LocationUploader(app).startUpload();
    }

}
