package repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TrackingLocationDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.Location;

/**
 * The tracked locations waiting for upload (table "location"), oldest first.
 */
public class LocationDao {

    private final AppDatabase db;

    private LocationDao(AppDatabase db) {
        this.db = db;
    }

    /**
     * Each call gives a new dao. It holds nothing but the database.
     */
    public static LocationDao getInstance(AppDatabase db) {
        return new LocationDao(db);
    }

    public void insert(Location location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        values.put("address", location.getAddress());
        values.put("time", location.getTime());
        db.getWritableDatabase().insert("location", null, values);
    }

    public List<Location> getLocations(int limit, int offset) {
        List<Location> locations = new ArrayList<>();
        // Pages follow id order, so the oldest rows come first. SQLite treats a negative LIMIT as
        // no limit.
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT id, latitude, longitude, address, time FROM location ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (c.moveToNext()) {
                locations.add(new Location(c.getLong(0), c.getDouble(1), c.getDouble(2), c.getString(3), c.getLong(4)));
            }
        }
        return locations;
    }

    public int getCount() {
        // queryNumEntries gives a long. The count is cut to int.
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "location");
    }

    public void deleteByIds(List<Long> ids) {
        // One placeholder per id: for example, three ids give "id IN (?,?,?)".
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(ids.get(i));
        db.getWritableDatabase().delete("location",
                "id IN (" + String.join(",", Collections.nCopies(args.length, "?")) + ")", args);
    }

    /** Every stored location, for the location/add upload. */
    public List<TrackingLocationDTO> getLocations() {
        List<TrackingLocationDTO> list = new ArrayList<>();
        // A limit of -1 with offset 0 reads every stored row, oldest first.
        for (Location location : getLocations(-1, 0)) list.add(new TrackingLocationDTO(location));
        return list;
    }
}
