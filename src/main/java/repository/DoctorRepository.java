package repository;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapper.DoctorMapper;
import model.Contact;
import model.DoctorResponse;

/**
 * The doctors stored on the device, each as the server sent it. What it hands out follows what is
 * saved later.
 */
public class DoctorRepository {

    /**
     * There is one instance per database. Given another database, getInstance replaces it, and the
     * LiveData handed out before stop following saves.
     */
    private static DoctorRepository instance;

    private final AppDatabase database;
    /**
     * Holds one LiveData per doctor id for the life of the instance. Every caller asking for an id
     * shares it, so saveDoctor can update them all.
     */
    private final Map<Long, MutableLiveData<DoctorResponse>> byId = new HashMap<>();
    /**
     * Null until getResponses is first called. Until then, saveDoctor does not read the table
     * again.
     */
    private MutableLiveData<List<DoctorResponse>> all;

    private DoctorRepository(AppDatabase database) {
        this.database = database;
    }

    public static synchronized DoctorRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) {
            instance = new DoctorRepository(database);
        }
        return instance;
    }

    public void saveDoctor(DoctorDTO doctor) {
        String json = new Gson().toJson(doctor);
        ContentValues values = new ContentValues();
        values.put("id", doctor.getId());
        values.put("json", json);
        // A doctor whose id is stored already has its row replaced, so each id keeps one row.
        database.getWritableDatabase().insertWithOnConflict("doctor", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        MutableLiveData<DoctorResponse> live = byId.get(doctor.getId());
        if (live != null) {
            // postValue lets a save run off the main thread. Observers see the new value on a
            // later main-thread pass.
            live.postValue(toResponse(doctor.getId(), json));
        }
        if (all != null) {
            // The whole table is read again after every save.
            all.postValue(readAll());
        }
    }

    public LiveData<Contact> getById(Long id) {
        return Transformations.map(getResponse(id), response -> DoctorMapper.toContact(toDoctor(response)));
    }

    public LiveData<List<Contact>> getAll() {
        return Transformations.map(getResponses(), responses -> {
            List<Contact> contacts = new ArrayList<>();
            for (DoctorResponse response : responses) {
                contacts.add(DoctorMapper.toContact(toDoctor(response)));
            }
            return contacts;
        });
    }

    /** The stored doctor with this id; it has no value while there is none. */
    LiveData<DoctorResponse> getResponse(Long id) {
        MutableLiveData<DoctorResponse> live = byId.get(id);
        if (live == null) {
            live = new MutableLiveData<>();
            // The first read runs on the caller's thread, and setValue below needs the main
            // thread. So the first call for an id must come from there.
            try (Cursor cursor = database.getReadableDatabase().rawQuery(
                    "SELECT json FROM doctor WHERE id = ?", new String[] {String.valueOf(id)})) {
                if (cursor.moveToFirst()) {
                    live.setValue(toResponse(id, cursor.getString(0)));
                }
            }
            byId.put(id, live);
        }
        return live;
    }

    LiveData<List<DoctorResponse>> getResponses() {
        if (all == null) {
            // Reads the whole table on the calling thread. This must be the main thread, because
            // setValue needs it.
            all = new MutableLiveData<>(readAll());
        }
        return all;
    }

    static DoctorDTO toDoctor(DoctorResponse response) {
        return new Gson().fromJson(response.getJson(), DoctorDTO.class);
    }

    private List<DoctorResponse> readAll() {
        List<DoctorResponse> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, json FROM doctor ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // Rows come in id order.
                list.add(toResponse(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return list;
    }

    private static DoctorResponse toResponse(Long id, String json) {
        DoctorResponse response = new DoctorResponse();
        response.setDoctorId(id);
        response.setJson(json);
        return response;
    }
}
