package repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import model.DegreeOption;

/**
 * The degrees a doctor may be given, kept on the device.
 */
public class DegreeRepository {

    private final AppDatabase database;

    private DegreeRepository(AppDatabase database) {
        this.database = database;
    }

    public static DegreeRepository getInstance(AppDatabase database) {
        return new DegreeRepository(database);
    }

    /**
     * Runs the query synchronously on the calling thread and returns a fixed snapshot, since
     * nothing posts later changes to this LiveData.
     */
    public LiveData<List<DegreeOption>> getAll() {
        List<DegreeOption> list = new ArrayList<>();
        // Ordered by name; an empty table gives an empty list rather than null.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, name FROM academic_degree ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                DegreeOption item = new DegreeOption();
                item.setId(cursor.getLong(0));
                item.setName(cursor.getString(1));
                list.add(item);
            }
        }
        return new MutableLiveData<>(list);
    }
}
