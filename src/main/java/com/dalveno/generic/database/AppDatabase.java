package com.dalveno.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.repository.LocalDataStore;
import app.repository.PrescriberRepository;

/**
 * The app's local SQLite database; the DAOs and repositories read and write its tables.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String NAME = "dalveno.db";
    /**
     * onCreate runs only when no database file exists. Raising VERSION calls onUpgrade, which does
     * nothing, so tables added to onCreate would not reach existing installs.
     */
    private static final int VERSION = 1;

    public AppDatabase(Context context) {
        // The application context keeps the helper, held by the Application, from holding on to an
        // Activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE location (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL, longitude REAL, address TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE app_event (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, message TEXT, time INTEGER)");
        db.execSQL(LocalDataStore.CREATE_TABLE);
        db.execSQL(PrescriberRepository.CREATE_TABLE);
        // Doctors as the server sent them (DoctorDTO JSON), doctor forms saved as drafts, and the
        // degree and product brand choices, which the app keeps locally.
        db.execSQL("CREATE TABLE doctor (id INTEGER PRIMARY KEY, json TEXT)");
        // doctor_id has neither NOT NULL nor a foreign key, so a draft need not match a stored
        // doctor row.
        db.execSQL("CREATE TABLE doctor_draft (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " doctor_id INTEGER, name TEXT, payload TEXT)");
        // These two tables, like doctor, key on id without AUTOINCREMENT, so rows keep the ids
        // given to them.
        db.execSQL("CREATE TABLE academic_degree (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE product_brand (id INTEGER PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
