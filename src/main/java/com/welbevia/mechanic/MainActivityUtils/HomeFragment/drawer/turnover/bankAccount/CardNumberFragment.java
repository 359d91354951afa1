/*
 * Loads the user's bank card number and name from the server and shows them in two text views.
 * onCreateView inflates the layout, binds the views in init, then starts a background task. The
 * task posts a command and the stored user id to the base URL, and onPostExecute fills the views
 * on the main thread only when the reply reports success.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.bankAccount;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.utils.ApiAccess;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CardNumberFragment extends Fragment {

    private View view;
    private static final String TAG = CardNumberFragment.class.getName();
    private TextView tv_card_number,tv_name;

    public  CardNumberFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_card_number, container, false);
        init();
        // The task starts after init so that both text views are bound when onPostExecute writes
        // to them.
        new bankCardNumber().execute();

        return view;
    }

    private void init() {
        tv_card_number = view.findViewById(R.id.tv_card_number);
        tv_name = view.findViewById(R.id.tv_name);

    }

    /**
     * doInBackground runs on a worker thread, and its return value is passed to onPostExecute on
     * the main thread.
     */
    private final class bankCardNumber extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strings) {
            // When the fragment is no longer attached this returns null, and onPostExecute then
            // returns without touching the views.
            if (getContext() != null) {
                // If the request throws, this empty object is returned. getInt("success") then
                // throws JSONException, which is caught in onPostExecute, so the views keep their
                // layout text.
                JSONObject json = new JSONObject();
                // چسبیدن به جسم و کار با کلاس اپ اکسس برای کارایی http و دریافت جسم
                ApiAccess accessApp = new ApiAccess(getContext());
                String URL = getResources().getString(R.string.base_url);
                HashMap<String, String> param = new HashMap<String, String>();
                // The command value tells the server which data to return for the user id sent
                // with it.
                param.put("command", "request_bank_card_number");
                // فرستادن شناسه کاربری
                param.put("user_id", Prefs.getUserID());
                try {
                    json = accessApp.makeHttpRequest(URL, "POST", param);
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                }
                return json;
            } else
                return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObjects) {
            super.onPostExecute(jsonObjects);
            if (jsonObjects == null) {
                return;
            }
            try {
                // Both flags must equal 1, so for example success 1 with status 0 leaves the views
                // unchanged. A missing key throws JSONException.
                if ((jsonObjects.getInt("success") == 1) && (jsonObjects.getInt("status") == 1)) {
                  tv_card_number.setText(jsonObjects.getString("card_number"));
                  tv_name.setText(jsonObjects.getString("user_name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
