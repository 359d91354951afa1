/*
 * Holds the string constants used by the external SQLite helper: a log tag, asset names, an
 * upgrade script name pattern, a permission name and an attach alias.
 */
package com.galtatec.spd.diag;

public class ExternalSQLiteOpenHelperConstants {
    static final String TAG = "ExternalSQLiteOpenHelper";

    public static final String ASSETS_DATABASE = "database";
    public static final String VERSION_INFO = "version.info";
    /**
     * Filled with String.format from two version numbers, e.g. 3 and 4 give
     * upgrade_from_3_to_4.sql.
     */
    public static final String UPGRADE_SCRIPT = "upgrade_from_%d_to_%d.sql";

    public static final String READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String ATTACHED_EXTERNAL_DATABASE_NAME = "externalDB";
}
