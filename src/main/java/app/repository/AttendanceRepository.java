package app.repository;

import android.content.ContentValues;

import com.dalveno.generic.database.AppDatabase;

import app.lookup.AppEventType;

/**
 * Keeps the app events the home screen submits (their type, message and time) in the local
 * database's app_event table.
 */
public class AttendanceRepository {

    private static AttendanceRepository instance;

    private final AppDatabase database;

    private AttendanceRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Passing a different database replaces the instance, so the last caller's database wins.
     */
    public static synchronized AttendanceRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) {
            instance = new AttendanceRepository(database);
        }
        return instance;
    }

    public void submit(AppEventType eventType, String message) {
        ContentValues values = new ContentValues();
        // Stores the enum's name(), so renaming a constant changes what is written.
        values.put("type", eventType.name());
        values.put("message", message);
        // The device clock in epoch milliseconds, not server time.
        values.put("time", System.currentTimeMillis());
        database.getWritableDatabase().insert("app_event", null, values);
    }
}
