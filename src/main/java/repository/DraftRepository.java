package repository;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import model.DoctorDraft;

/**
 * Doctor forms saved on the device to be finished later. What it hands out follows later saves
 * and deletes.
 */
public class DraftRepository {

    private static DraftRepository instance;

    private final AppDatabase database;
    /**
     * watchedIds and watched are parallel lists: entry i of one pairs with entry i of the other.
     * Pairs are only ever added, one per getById call.
     */
    private final List<Long> watchedIds = new ArrayList<>();
    private final List<MutableLiveData<DoctorDraft>> watched = new ArrayList<>();
    private MutableLiveData<List<DoctorDraft>> all;

    private DraftRepository(AppDatabase database) {
        this.database = database;
    }

    public static synchronized DraftRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) {
            instance = new DraftRepository(database);
        }
        return instance;
    }

    /** Adds the draft, or replaces the one with its selectedId. */
    public void saveDraft(DoctorDraft draft) {
        ContentValues values = new ContentValues();
        values.put("doctor_id", draft.getDoctorId());
        values.put("name", draft.getName());
        values.put("payload", draft.getPayload());
        if (draft.getSelectedId() == null) {
            // insert gives the new row id, or -1 if it failed. Writing it back to the draft makes
            // a later save replace the same row.
            draft.setSelectedId(database.getWritableDatabase().insert("doctor_draft", null, values));
        } else {
            values.put("id", draft.getSelectedId());
            // replace adds the row if no row has this id yet.
            database.getWritableDatabase().replace("doctor_draft", null, values);
        }
        changed(draft.getSelectedId());
    }

    public void deleteDraft(Long id) {
        // A null id deletes nothing and tells no watcher.
        if (id == null) {
            return;
        }
        database.getWritableDatabase().delete("doctor_draft", "id = ?", new String[] {String.valueOf(id)});
        changed(id);
    }

    /** The draft with this id; it has no value while there is none. */
    public LiveData<DoctorDraft> getById(Long id) {
        // Every call makes a new LiveData and registers it. Several LiveData for one id are all
        // updated by changed.
        MutableLiveData<DoctorDraft> live = new MutableLiveData<>();
        List<DoctorDraft> drafts = read("id = ?", new String[] {String.valueOf(id)});
        if (!drafts.isEmpty()) {
            live.setValue(drafts.get(0));
        }
        watchedIds.add(id);
        watched.add(live);
        return live;
    }

    public LiveData<List<DoctorDraft>> getAll() {
        if (all == null) {
            all = new MutableLiveData<>();
        }
        // Reads the table again on every call and sets the result on the shared list. Every
        // observer of getAll gets the fresh list, on the main thread.
        all.setValue(read(null, null));
        return all;
    }

    private void changed(Long id) {
        for (int i = 0; i < watchedIds.size(); i++) {
            // id must not be null here. saveDraft sets selectedId before calling, and deleteDraft
            // returns early on null.
            if (id.equals(watchedIds.get(i))) {
                List<DoctorDraft> drafts = read("id = ?", new String[] {String.valueOf(id)});
                // After a delete, the watchers of that id get null.
                watched.get(i).postValue(drafts.isEmpty() ? null : drafts.get(0));
            }
        }
        if (all != null) {
            all.postValue(read(null, null));
        }
    }

    private List<DoctorDraft> read(String where, String[] args) {
        List<DoctorDraft> drafts = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("doctor_draft",
                new String[] {"id", "doctor_id", "name", "payload"}, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                DoctorDraft draft = new DoctorDraft();
                draft.setSelectedId(cursor.getLong(0));
                // getLong on a NULL column would give 0, so the isNull check keeps a missing
                // doctor as null.
                draft.setDoctorId(cursor.isNull(1) ? null : cursor.getLong(1));
                draft.setName(cursor.getString(2));
                draft.setPayload(cursor.getString(3));
                drafts.add(draft);
            }
        }
        return drafts;
    }
}
