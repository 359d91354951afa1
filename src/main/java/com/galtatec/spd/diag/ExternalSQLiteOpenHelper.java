package com.galtatec.spd.diag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens an existing SQLite file that was put in place outside the app's own database code (the
 * ECU and menu databases unpacked under rayanTemp/sys). The file is never created or upgraded
 * here: it is opened read-only as shipped, and a missing file is reported with
 * ExternalSQLiteOpenHelperException.
 */
public class ExternalSQLiteOpenHelper {

    private final File databaseFile;
    private final SQLiteDatabase.CursorFactory factory;
    /**
     * Null until the first getReadableDatabase call, then reused for as long as it stays open.
     */
    private SQLiteDatabase database;

    /**
     * The file is looked up in the app's default database directory.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // getDatabasePath resolves name inside the app's databases directory, and getParent gives
        // that directory.
        this(context, name, context.getDatabasePath(name).getParent(), factory, version);
    }

    /**
     * The file is directoryPath/name, e.g. ".../rayanTemp/sys/RDM/543" and "ECU.db". The version is
     * the schema the caller was written for; the shipped file is used as it is.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, String directoryPath, SQLiteDatabase.CursorFactory factory, int version) {
        this.databaseFile = new File(directoryPath, name);
        this.factory = factory;
    }

    /**
     * Returns the open database, opening the file again if a caller closed the last handle.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Synchronized so that two threads never each open a handle. A handle that any caller has
        // closed is replaced rather than returned.
        if (database != null && database.isOpen()) {
            return database;
        }
        // Checked first so that the exception names the missing path. isFile also rejects a
        // directory of that name.
        if (!databaseFile.isFile()) {
            throw new ExternalSQLiteOpenHelperException("Database file not found: " + databaseFile.getPath());
        }
        // Any write through this handle fails.
        database = SQLiteDatabase.openDatabase(databaseFile.getPath(), factory, SQLiteDatabase.OPEN_READONLY);
        return database;
    }
}
