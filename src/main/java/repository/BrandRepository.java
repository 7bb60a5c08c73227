package repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import model.BrandOption;

/**
 * The product brands a doctor may be given, kept on the device.
 */
public class BrandRepository {

    private final AppDatabase database;

    private BrandRepository(AppDatabase database) {
        this.database = database;
    }

    public static BrandRepository getInstance(AppDatabase database) {
        return new BrandRepository(database);
    }

    /**
     * Queries synchronously on the calling thread and wraps that snapshot; nothing here posts to
     * the LiveData again.
     */
    public LiveData<List<BrandOption>> getAll() {
        List<BrandOption> list = new ArrayList<>();
        // Sorted by name for display. An empty table gives an empty list, never null.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, name FROM product_brand ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                BrandOption item = new BrandOption();
                item.setId(cursor.getLong(0));
                item.setName(cursor.getString(1));
                list.add(item);
            }
        }
        return new MutableLiveData<>(list);
    }
}
