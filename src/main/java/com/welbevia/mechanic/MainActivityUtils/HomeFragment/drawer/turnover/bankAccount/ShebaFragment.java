/*
 * Loads the user's Sheba number, account holder name and bank name from the server and shows them
 * in three text views. onCreateView inflates the layout, binds the views in init and starts a
 * background task. The task posts a command and the stored user id to the base URL, and
 * onPostExecute fills the views on the main thread only when the reply reports success.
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

public class ShebaFragment extends Fragment {

    private View view;
    /**
     * The tag is taken from CardNumberFragment, so this class logs under that class's name.
     */
    private static final String TAG = CardNumberFragment.class.getName();
    private TextView tv_sheba_number,tv_name,tv_bank;

    public ShebaFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_sheba, container, false);
        init();
        // The task starts after init so the three text views are bound before onPostExecute uses
        // them.
        new bankShebaNumber().execute();

        return view;
    }

    private void init() {
        tv_sheba_number = view.findViewById(R.id.tv_sheba_number);
        tv_name = view.findViewById(R.id.tv_name);
        tv_bank = view.findViewById(R.id.tv_bank);

    }

    private final class bankShebaNumber extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strings) {
            // If the fragment has been detached this returns null, and onPostExecute then returns
            // early.
            if (getContext() != null) {
                // On a request exception this empty object is returned, and reading "success" from
                // it throws a JSONException that onPostExecute catches.
                JSONObject json = new JSONObject();
                // چسبیدن به جسم و کار با کلاس اپ اکسس برای کارایی http و دریافت جسم
                ApiAccess accessApp = new ApiAccess(getContext());
                String URL = getResources().getString(R.string.base_url);
                HashMap<String, String> param = new HashMap<String, String>();
                // This command differs from CardNumberFragment's request; the rest of the request
                // is built the same way.
                param.put("command", "request_bank_sheba_number");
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
                // All three fields are written only when success and status are both 1. Any other
                // values leave the views as they were.
                if ((jsonObjects.getInt("success") == 1) && (jsonObjects.getInt("status") == 1)) {
                    tv_sheba_number.setText(jsonObjects.getString("sheba_number"));
                    tv_name.setText(jsonObjects.getString("user_name"));
                    // If bank_name is missing, the JSONException is thrown after the first two
                    // views are already set.
                    tv_bank.setText(jsonObjects.getString("bank_name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
