/*
 * Keeps name/value/info config rows in a single SQLite table in app.db, created the first time the
 * database is opened. One process-wide instance, built lazily, owns the helper and a single
 * RemoteConfigDao. replaceRemoteConfigs swaps the whole table inside one transaction, and
 * getRemoteConfigs reads every row back.
 */
package com.welbevia.mechanic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own database: the remote config that Splash fetches and the home reads.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final RemoteConfigDao dao = new RemoteConfigDao();

    private AppDatabase(Context context) {
        super(context, "app.db", null, 1);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the singleton does
            // not keep an activity alive.
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so each config name can appear at most once.
        db.execSQL("CREATE TABLE remote_config (name TEXT PRIMARY KEY, value TEXT, info TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RemoteConfigDao dao() {
        return dao;
    }

    public class RemoteConfigDao {
        public List<RemoteConfigEntity> getRemoteConfigs() {
            List<RemoteConfigEntity> configs = new ArrayList<>();
            // try-with-resources closes the cursor even if reading a row throws. Rows come back in
            // no guaranteed order, because the query has no ORDER BY.
            try (Cursor c = getReadableDatabase().rawQuery("SELECT name, value, info FROM remote_config", null)) {
                while (c.moveToNext()) {
                    configs.add(new RemoteConfigEntity(c.getString(0), c.getString(1), c.getString(2)));
                }
            }
            return configs;
        }

        /** Replaces the stored config with the server's. */
        public void replaceRemoteConfigs(List<RemoteConfigEntity> configs) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // The delete and the inserts share one transaction, so an exception skips
                // setTransactionSuccessful and rolls back to the old rows. CONFLICT_REPLACE means
                // a name listed twice keeps its last value, and an empty list leaves the table
                // empty.
                db.delete("remote_config", null, null);
                for (RemoteConfigEntity config : configs) {
                    ContentValues values = new ContentValues();
                    values.put("name", config.name);
                    values.put("value", config.value);
                    values.put("info", config.info);
                    db.insertWithOnConflict("remote_config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
