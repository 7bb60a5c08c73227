package repository;

import com.dalveno.generic.database.AppDatabase;

import app.lookup.AppEventType;
import entity.AppEvent;

/**
 * Logs what the app does as app events, stored for the next upload.
 */
public class Logger {

    private final AppEventDao appEventDao;

    private Logger(AppDatabase db) {
        // The dao is built once per logger.
        appEventDao = AppEventDao.getInstance(db);
    }

    public static Logger getInstance(AppDatabase db) {
        return new Logger(db);
    }

    public void log(AppEventType type, String message) {
        // The null id lets the database assign one. The enum name is stored, so renaming a
        // constant changes what is logged.
        appEventDao.insert(new AppEvent(null, type.name(), message, System.currentTimeMillis()));
    }
}
