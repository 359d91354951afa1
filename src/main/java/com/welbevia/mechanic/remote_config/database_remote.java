/*
 * SQLite helper for settings.db, which holds one remote_config table of server config entries.
 * insertpost passes a list to a background task that inserts or updates each entry. The read
 * methods map rows back into datamodelRemote by column position. exists_post_tbl reports whether
 * any rows are stored, existspostid looks up a single server id, and listposts and
 * listposts_single read all rows or the rows with a given name.
 */
package com.welbevia.mechanic.remote_config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class database_remote extends SQLiteOpenHelper {

    public static final String name="settings.db";
    /**
     * Raising this number runs onUpgrade, which drops the table, so all stored entries are lost
     * until the next download.
     */
    public static final int version=2;


    public static final String tbl_home="remote_config";

    public static final String key_id = "id_post";
    public static final String key_name = "name";
    public static final String key_description = "description";
    public static final String key_value = "value";
    public static final String key_type = "type";
    public static final String key_group = "rc_group";

    private Context context;

    public database_remote(Context context) {
        super(context, name, null, version);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column 0 is a local autoincrement ID, which puts the server fields at columns 1 to 6;
        // the read methods rely on this order.
        String create = "create table "+tbl_home+" (ID INTEGER PRIMARY KEY" +
                " AUTOINCREMENT" +
                ","+key_id+" INTEGER," +
                ""+key_name+" STRING" +
                ","+key_description+" STRING" +
                ","+key_value+" STRING" +
                ","+key_type+" STRING" +
                ","+key_group+" STRING)";
         db.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS remote_config");
        onCreate(db);
    }


    public void insertpost(List<datamodelRemote> data) {
        // Returns at once; the rows are written later on the task's thread, so a read made right
        // after may not see them yet.
        new asynctask_remote_config(context,data, this).execute();
    }

    public Boolean exists_post_tbl() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tbl_home, null);
        // True only when the table holds at least one row, not merely when it exists.
        boolean tableExists=cursor.getCount() > 0;
        cursor.close();
        return tableExists;
    }

    public Boolean existspostid(Long idpost) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts rows whose key_id equals idpost; one or more matches give true.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tbl_home + " WHERE "+key_id+"= '"+idpost+"'", null);
        boolean tableExists;
        tableExists=cursor.getCount() > 0;
        cursor.close();
        return tableExists;
    }

    public List<datamodelRemote> listposts() {
        List<datamodelRemote> contactlist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tbl_home, null);
        // An empty table skips the loop and returns an empty list, never null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                datamodelRemote contactmodel = new datamodelRemote();
                // Indexes 1 to 6 follow the column order set in onCreate and skip the local ID at
                // index 0.
                contactmodel.setId(cursor.getLong(1));
                contactmodel.setName(cursor.getString(2));
                contactmodel.setDescription(cursor.getString(3));
                contactmodel.setValue(cursor.getString(4));
                contactmodel.setType(cursor.getString(5));
                contactmodel.setGroup(cursor.getString(6));


                contactlist.add(contactmodel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return contactlist;
    }

    /**
     * When no row has this name, the returned model is new and none of its fields are set; when
     * several rows match, each one overwrites the last, so the final row wins.
     */
    public datamodelRemote listposts_single(String name) {
        Log.e("namee",name);
        datamodelRemote contactmodel = new datamodelRemote();
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // The name is bound as a query argument instead of being joined into the SQL text.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tbl_home + " WHERE "+key_name+"= ?", new String[]{name});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                contactmodel.setId(cursor.getLong(1));
                contactmodel.setName(cursor.getString(2));
                contactmodel.setDescription(cursor.getString(3));
                contactmodel.setValue(cursor.getString(4));
                contactmodel.setType(cursor.getString(5));
                contactmodel.setGroup(cursor.getString(6));

                cursor.moveToNext();
            }
        }
        cursor.close();
        return contactmodel;
    }
}
