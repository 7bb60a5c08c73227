package repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.AppEvent;

/**
 * The app events waiting for upload (table "app_event"), oldest first.
 */
public class AppEventDao {

    private final AppDatabase db;

    /**
     * getInstance makes a new DAO on every call; all state lives in the database.
     */
    private AppEventDao(AppDatabase db) {
        this.db = db;
    }

    public static AppEventDao getInstance(AppDatabase db) {
        return new AppEventDao(db);
    }

    public void insert(AppEvent event) {
        ContentValues values = new ContentValues();
        values.put("type", event.getType());
        values.put("message", event.getMessage());
        values.put("time", event.getTime());
        db.getWritableDatabase().insert("app_event", null, values);
    }

    public List<AppEvent> getEvents(int limit, int offset) {
        List<AppEvent> events = new ArrayList<>();
        // ORDER BY id gives oldest first. Deleting a page that has been read shifts later rows
        // down, so the next unread page then starts at offset 0, not at offset plus limit.
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT id, type, message, time FROM app_event ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (c.moveToNext()) {
                events.add(new AppEvent(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)));
            }
        }
        return events;
    }

    public int getCount() {
        // The long count is cast to int.
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "app_event");
    }

    public void deleteByIds(List<Long> ids) {
        // One placeholder per id, so three ids give id IN (?,?,?) with the values bound, not
        // spliced into the SQL.
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(ids.get(i));
        db.getWritableDatabase().delete("app_event",
                "id IN (" + String.join(",", Collections.nCopies(args.length, "?")) + ")", args);
    }
}
