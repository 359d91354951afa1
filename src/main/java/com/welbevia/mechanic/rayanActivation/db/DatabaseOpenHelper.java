/*
 * Supplies the file name RayanMenuDB.db and version 1 to ExternalSQLiteOpenHelper, optionally with
 * a directory path for the file.
 */
package com.welbevia.mechanic.rayanActivation.db;

import android.content.Context;

import com.welbevia.mechanic.rayanActivation.db.externalsqliteimporter.ExternalSQLiteOpenHelper;

public class DatabaseOpenHelper extends ExternalSQLiteOpenHelper {

    private static final String DATABASE_NAME = "RayanMenuDB.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * DatabaseAccess always uses this overload, passing either <external files>/rayanTemp/sys or a
     * caller-given path.
     */
    public DatabaseOpenHelper(Context context, String externalDirectoryPath) {
        super(context, DATABASE_NAME, externalDirectoryPath, null, DATABASE_VERSION);
    }
}
