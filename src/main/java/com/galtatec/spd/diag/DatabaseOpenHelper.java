/*
 * Fixes the database file name and schema version 1 for ExternalSQLiteOpenHelper. DatabaseAccess
 * uses the second constructor, which also passes an explicit database path.
 */
package com.galtatec.spd.diag;

import android.content.Context;


public class DatabaseOpenHelper extends ExternalSQLiteOpenHelper{

  private static final String DATABASE_NAME = "RayanMenuDB.db";
  private static final int DATABASE_VERSION = 1;

  public DatabaseOpenHelper(Context context){
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public DatabaseOpenHelper(Context context, String databasePath){
    super(context, DATABASE_NAME,databasePath, null, DATABASE_VERSION);
  }
}
