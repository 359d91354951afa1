/*
 * Writes a list of remote config entries into the remote_config table on a background thread. Each
 * entry is inserted when no row has its id in key_id, and the existing row is updated otherwise.
 */
package com.welbevia.mechanic.remote_config;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.List;

public class asynctask_remote_config extends AsyncTask<Void, Void, Void> {

    private List<datamodelRemote> data;
    private Context context;
    private database_remote my_database_project;

    public asynctask_remote_config(Context context,List<datamodelRemote> data, database_remote my_database) {
        this.context=context;
        this.data=data;
        this.my_database_project=my_database;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The writable database is opened even when the list is empty, in which case nothing is
        // written.
        SQLiteDatabase db_user = this.my_database_project.getWritableDatabase();
        if(this.data.size() > 0) {
            for(int i = 0; i < this.data.size(); i++) {

                datamodelRemote s=this.data.get(i);

                ContentValues values = new ContentValues();

                values.put(database_remote.key_id,s.getId());
                values.put(database_remote.key_name,s.getName());
                values.put(database_remote.key_description,s.getDescription());
                values.put(database_remote.key_value,s.getValue());
                values.put(database_remote.key_type,s.getType());
                values.put(database_remote.key_group,s.getGroup());

                // Each entry triggers its own lookup through the helper, so each item costs one
                // query plus one insert or update.
                if(!this.my_database_project.existspostid(s.getId())){
                    db_user.insert(database_remote.tbl_home, null, values);
                }else {
                    // The where clause joins the key name and id directly, for example
                    // "id_post=42", and updates every row carrying that id.
                    db_user.update(database_remote.tbl_home, values, database_remote.key_id + "="+s.getId(),null);
                }
            }
        }

        return null;
    }
}
