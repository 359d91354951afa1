package com.galtatec.hardware.db.externalsqliteimporter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a shipped SQLite file read-only from a given directory; the SPD library's helper under the
 * name the hardware library uses.
 */
public class ExternalSQLiteOpenHelper extends com.galtatec.spd.diag.ExternalSQLiteOpenHelper {

    /**
     * Every argument goes straight to the SPD helper; directoryPath is the folder that holds the
     * file called name.
     */
    public ExternalSQLiteOpenHelper(Context context, String name, String directoryPath,
                                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, directoryPath, factory, version);
    }
}
