/*
 * Opens the ECU.db SQLite file at schema version 1 through ExternalSQLiteOpenHelper, either at
 * that helper's default location or at a path the caller gives.
 */
package com.galtatec.spd.diag;

import android.content.Context;

public class EcuDatabaseOpenHelper extends ExternalSQLiteOpenHelper {
    private static final String DATABASE_NAME = "ECU.db";
    private static final int DATABASE_VERSION = 1;

    public EcuDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public EcuDatabaseOpenHelper(Context context, String filePath) {
        super(context, DATABASE_NAME, filePath, null, DATABASE_VERSION);
    }
}
