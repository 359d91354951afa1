/*
 * Points the read-only external SQLite helper at the ECU database of one ECU directory, with the
 * file name and schema version fixed here.
 */
package com.galtatec.hardware.db;

import android.content.Context;

import com.galtatec.hardware.db.externalsqliteimporter.ExternalSQLiteOpenHelper;

/**
 * Opens dir/ECU.db, e.g. ".../rayanTemp/sys/RDM/543/ECU.db".
 */
public class EcuDatabaseOpenHelper extends ExternalSQLiteOpenHelper {
    private static final String DATABASE_NAME = "ECU.db";
    private static final int DATABASE_VERSION = 1;

    public EcuDatabaseOpenHelper(Context context, String filePath) {
        // The directory comes from the caller; a null cursor factory keeps the default cursors.
        super(context, DATABASE_NAME, filePath, null, DATABASE_VERSION);
    }
}
