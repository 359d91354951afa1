/*
 * Downloads config entries from the server by posting command "remote_config" to the base URL.
 * Items from the "configs" array are parsed into datamodelRemote objects, which database_remote
 * stores in the background. The given app version and the current time are then saved in the
 * default shared preferences.
 */
package com.welbevia.mechanic.remote_config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.ApiAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class remote_config {

    SharedPreferences setting;
    protected long previous_time_stamp;
    protected long time_stamp;

    public remote_config(Context context){
        setting  = PreferenceManager.getDefaultSharedPreferences(context);
        // The field starts at 0 and is never loaded from preferences here, so timepassed equals
        // the current epoch time and the check below passes.
        previous_time_stamp=0L;
    }

    public int getDataFromServer(Context context ,int version) {

        time_stamp = System.currentTimeMillis();
        long timepassed = time_stamp - previous_time_stamp;

        if (timepassed > 0) {
            ApiAccess access = new ApiAccess(context);

            String cmd_url = context.getResources().getString(R.string.base_url);
            JSONObject json = null;

            HashMap<String, String> params = new HashMap<>();
            params.put("command","remote_config");

            List<datamodelRemote> contactmodels = new ArrayList<>();

            database_remote db = new database_remote(context);

            try {
                json = access.makeHttpRequest(cmd_url, "POST", params);
                Log.e("remote_config",String.valueOf(json));
                // Entries are read only when success is 1; otherwise the list stays empty.
                if (json.getInt("success") == 1) {
                    JSONArray reviewsObj = json.getJSONArray("configs");

                    for (int i = 0; i < reviewsObj.length(); i++) {
                        datamodelRemote contactmodel = new datamodelRemote();
                        JSONObject object = null;
                        try {
                            object = reviewsObj.getJSONObject(i);
                            // The "groups" key from the server fills the model's group field.
                            contactmodel.setId(object.getInt("id"));
                            contactmodel.setName(object.getString("name"));
                            contactmodel.setDescription(object.getString("description"));
                            contactmodel.setValue(object.getString("value"));
                            contactmodel.setType(object.getString("type"));
                            contactmodel.setGroup(object.getString("groups"));

                            contactmodels.add(contactmodel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }


            } catch (Exception e) {
                // Any failure, including a null response that makes getInt throw, ends up here,
                // and the steps below still run.
                e.printStackTrace();
            }

            // This runs even after a failure; an empty list leads the task to write nothing.
            db.insertpost(contactmodels);

            SharedPreferences.Editor editor = setting.edit();
            editor.putInt("app_version", version);
            // A fresh time is read here, not time_stamp, so the saved value is slightly later.
            editor.putLong("previous_time_stamp", System.currentTimeMillis());

            editor.apply();
        }

        // Returns 0 in every case, including when the request failed.
        return 0;
    }
}
