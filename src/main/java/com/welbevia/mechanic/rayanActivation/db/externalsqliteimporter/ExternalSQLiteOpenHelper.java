package com.welbevia.mechanic.rayanActivation.db.externalsqliteimporter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens an SQLite file that arrives from outside the app's own database code (RayanMenuDB.db,
 * downloaded under rayanTemp/sys). The file is used as shipped: opened read-only, never created
 * or upgraded; a missing file fails in SQLiteDatabase.openDatabase.
 */
public class ExternalSQLiteOpenHelper {

    private final File databaseFile;
    private final SQLiteDatabase.CursorFactory factory;
    private SQLiteDatabase database;

    /**
     * The file is looked up in the app's own database folder.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, context.getDatabasePath(name).getParent(), factory, version);
    }

    /**
     * The file is directoryPath/name. The version is the schema the caller was written for.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, String directoryPath, SQLiteDatabase.CursorFactory factory, int version) {
        this.databaseFile = new File(directoryPath, name);
        this.factory = factory;
    }

    /**
     * Returns the open database, opening the file again after a caller closed it.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(databaseFile.getPath(), factory, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }
}
