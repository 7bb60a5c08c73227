package app.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.entity.KeyValueData;

/**
 * The key-value table of the local database. save keeps one row per key (the dashboard counts);
 * saveRecord and saveAction add a row (the queued attendance actions). The lists it hands out are
 * read again after every write.
 */
public class LocalDataStore {

    public static final String TABLE = "key_value_data";
    /**
     * data_key is not unique. save keeps one row per key by deleting first, while saveRecord
     * allows many rows per key.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data_key TEXT NOT NULL, data_value TEXT)";

    private static LocalDataStore instance;

    private final AppDatabase database;
    private final MutableLiveData<List<KeyValueData>> summaryList = new MutableLiveData<>();
    private final Map<String, MutableLiveData<List<KeyValueData>>> keyLists = new HashMap<>();

    private LocalDataStore(AppDatabase database) {
        this.database = database;
    }

    /**
     * A new instance for a different database drops the LiveData handed out before. Those lists no
     * longer update.
     */
    public static synchronized LocalDataStore getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) {
            instance = new LocalDataStore(database);
        }
        return instance;
    }

    /** Replaces the row of the data's key. */
    public synchronized void save(KeyValueData data) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Delete, then insert: the replaced row gets a new id. Key "A" saved at id 3, then saved
        // again, moves to the end of the id order.
        db.delete(TABLE, "data_key = ?", new String[] {data.getKey()});
        insert(db, data.getKey(), data.getValue());
        refresh();
    }

    /** Adds a row, keeping the key's earlier rows. */
    public synchronized void saveRecord(KeyValueData data) {
        insert(database.getWritableDatabase(), data.getKey(), data.getValue());
        refresh();
    }

    /** Adds a row for the action, with no value. */
    public void saveAction(String action) {
        KeyValueData data = new KeyValueData();
        data.setKey(action);
        saveRecord(data);
    }

    /** The rows of the key, oldest first. */
    public synchronized LiveData<List<KeyValueData>> getKeyValueList(String key) {
        // One LiveData per key is cached, so all callers of a key share one list. refresh updates
        // only keys that were asked for before.
        MutableLiveData<List<KeyValueData>> list = keyLists.get(key);
        if (list == null) {
            // The first read runs synchronously on the calling thread, and the LiveData starts
            // with that value.
            list = new MutableLiveData<>(query("data_key = ?", new String[] {key}));
            keyLists.put(key, list);
        }
        return list;
    }

    /** The count rows: every row but the queued "In" and "Out" actions. */
    public synchronized LiveData<List<KeyValueData>> getSummaryList() {
        // postValue delivers later on the main thread. Until then getValue stays null, so a second
        // early call queries again.
        if (summaryList.getValue() == null) {
            summaryList.postValue(querySummary());
        }
        return summaryList;
    }

    private void insert(SQLiteDatabase db, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("data_key", key);
        values.put("data_value", value);
        db.insert(TABLE, null, values);
    }

    private void refresh() {
        // postValue lets writes come from any thread. Several posts before the main thread runs
        // deliver only the last.
        summaryList.postValue(querySummary());
        for (Map.Entry<String, MutableLiveData<List<KeyValueData>>> entry : keyLists.entrySet()) {
            entry.getValue().postValue(query("data_key = ?", new String[] {entry.getKey()}));
        }
    }

    private List<KeyValueData> querySummary() {
        return query("data_key NOT IN (?, ?)", new String[] {"In", "Out"});
    }

    private List<KeyValueData> query(String selection, String[] args) {
        List<KeyValueData> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(TABLE,
                new String[] {"id", "data_key", "data_value"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                KeyValueData data = new KeyValueData();
                data.setId(cursor.getLong(0));
                data.setKey(cursor.getString(1));
                data.setValue(cursor.getString(2));
                list.add(data);
            }
        }
        return list;
    }
}
