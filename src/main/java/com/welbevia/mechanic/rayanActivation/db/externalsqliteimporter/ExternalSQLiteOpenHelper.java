package com.welbevia.mechanic.rayanActivation.db.externalsqliteimporter;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens an SQLite file that arrives from outside the app's own database code (RayanMenuDB.db,
 * downloaded under rayanTemp/sys). The file is used as shipped: opened read-only, never created
 * or upgraded. While the external file is missing, the copy the app ships as
 * assets/databases/name is deployed into the app's database folder and opened instead.
 */
public class ExternalSQLiteOpenHelper {

    private final File databaseFile;
    private final File deployedFile;
    private final AssetManager assets;
    private final SQLiteDatabase.CursorFactory factory;
    private SQLiteDatabase database;

    /**
     * The file is looked up in the app's own database folder.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Here both the looked-up file and the deployed copy are the same path in the database
        // folder.
        this(context, name, context.getDatabasePath(name).getParent(), factory, version);
    }

    /**
     * The file is directoryPath/name. The version is the schema the caller was written for.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, String directoryPath, SQLiteDatabase.CursorFactory factory, int version) {
        this.databaseFile = new File(directoryPath, name);
        this.deployedFile = context.getDatabasePath(name);
        this.assets = context.getAssets();
        this.factory = factory;
    }

    /**
     * Returns the open database, opening the file again after a caller closed it, or once the
     * external file has arrived in place of the deployed copy.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        // length() is 0 both for a missing file and for an empty one, so a zero-byte external file
        // counts as missing and the shipped copy is used.
        File file = databaseFile.length() > 0 ? databaseFile : deploy();
        // Reopens when there is no handle, when a caller closed it, or when the file switched, for
        // example from the deployed copy to an external file that has just arrived.
        if (database == null || !database.isOpen() || !file.getPath().equals(database.getPath())) {
            database = SQLiteDatabase.openDatabase(file.getPath(), factory, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    private File deploy() {
        // The copy is written only once. An existing deployed file is reused as it is.
        if (!deployedFile.exists()) {
            deployedFile.getParentFile().mkdirs();
            try (InputStream in = assets.open("databases/" + deployedFile.getName());
                 OutputStream out = new FileOutputStream(deployedFile)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the asset, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                // A partly written copy is removed, so the next call tries the copy again instead
                // of opening half a file.
                deployedFile.delete();
                // Raised as an SQLite exception, so callers that handle database errors also catch
                // this one.
                throw new SQLiteCantOpenDatabaseException("no " + databaseFile + " and no shipped copy: " + e);
            }
        }
        return deployedFile;
    }
}
