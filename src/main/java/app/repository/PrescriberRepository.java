package app.repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import app.entity.Prescriber;

/**
 * The prescribers kept in the local database.
 */
public class PrescriberRepository {

    public static final String CREATE_TABLE =
            "CREATE TABLE prescriber (id INTEGER PRIMARY KEY, name TEXT)";

    private static PrescriberRepository instance;

    private final AppDatabase database;

    private PrescriberRepository(AppDatabase database) {
        this.database = database;
    }

    public static synchronized PrescriberRepository getInstance(AppDatabase database) {
        // A different database replaces the cached instance, so callers always get a repository
        // reading the database they passed in.
        if (instance == null || instance.database != database) {
            instance = new PrescriberRepository(database);
        }
        return instance;
    }

    public LiveData<List<Prescriber>> getAll() {
        List<Prescriber> list = new ArrayList<>();
        // Runs on the calling thread and returns LiveData already holding the rows sorted by name;
        // it does not update when the table changes later. An empty table gives an empty list.
        try (Cursor cursor = database.getReadableDatabase()
                .query("prescriber", new String[] {"id", "name"}, null, null, null, null, "name")) {
            while (cursor.moveToNext()) {
                Prescriber prescriber = new Prescriber();
                // Column indexes follow the projection order: 0 is id, 1 is name.
                prescriber.setId(cursor.getLong(0));
                prescriber.setName(cursor.getString(1));
                list.add(prescriber);
            }
        }
        return new MutableLiveData<>(list);
    }
}
