/*
 * Shows the user's balance and transaction list fetched from the server, and opens the bank
 * account screen on request. onCreateView inflates the layout, binds the views in init, wires the
 * close and edit-bank buttons, and starts the trans task, which posts a request_transactions
 * command with the stored user id. When the task finishes, onPostExecute fills the balance text
 * and then either sets an adapterTurnover on the recycler view or hides the list and shows the
 * no-items text. The task writes into the views bound in init, so init has to run before the task
 * starts.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.bankAccount.BankAccountFragment;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.utils.ApiAccess;
import com.welbevia.mechanic.utils.UtilsNumbers;

import edmt.dev.advancednestedscrollview.AdvancedNestedScrollView;
import edmt.dev.advancednestedscrollview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TurnoverFragment extends Fragment {
    private View view;
    private Button btn_edit_bank;
    private ImageButton imgbtn_close;
    private CoordinatorLayout bottom_sheet;
    private static final String TAG = TurnoverFragment.class.getName();
    private TextView tv_balance_value;
    private MaxHeightRecyclerView rv;
    private TextView tv_no_item;
    private AdvancedNestedScrollView advancedNestedScrollView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // init looks up every child view through this field, so it must be assigned before init
        // runs.
        view = inflater.inflate(R.layout.fragment_turnover, container, false);
        init();
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the activity's back handling instead of removing the
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        // Started after init because onPostExecute writes into rv, tv_balance_value and
        // tv_no_item; a new request is made each time the view is created.
        new trans().execute();

        btn_edit_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new BankAccountFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces whatever fills rl_main_act with the bank account screen; the back stack
                // entry named turnover lets Back return here, and commitAllowingStateLoss lets the
                // commit go through even after the activity's state has been saved.
                fragmentTransaction.replace(R.id.rl_main_act, fragment, "home_fragment");
                fragmentTransaction.addToBackStack("turnover");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        return view;
    }

    private void init() {

        Typeface typeface = Typeface.createFromAsset(
                getActivity().getAssets(), "fonts/IRANSans(FaNum).ttf");

        rv = view.findViewById(R.id.card_recycler_view);
        advancedNestedScrollView = view.findViewById(R.id.nested_scroll_view);
        bottom_sheet = view.findViewById(R.id.bottom_sheet);
        tv_balance_value = view.findViewById(R.id.tv_balance_value);
        tv_balance_value.setTypeface(typeface);
        btn_edit_bank = view.findViewById(R.id.btn_edit_bank);
        imgbtn_close = view.findViewById(R.id.imgbtn_close);
        tv_no_item = view.findViewById(R.id.tv_no_item);

    }


    private final class trans extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            // With no context the fragment is detached, so no request is made and null is passed
            // on; onPostExecute then leaves every view untouched.
            if (getContext() != null) {
                // Starts as an empty object so a failed request still returns non-null;
                // onPostExecute then gets a JSONException on the missing success key and ends up
                // showing the no-items text.
                JSONObject json1 = new JSONObject();
                ApiAccess apiAccess = new ApiAccess(getContext());
                String url = getResources().getString(R.string.base_url);
                HashMap<String, String> params = new HashMap<>();
                params.put("command", "request_transactions");
                params.put("user_id", Prefs.getUserID());

                try {
                    json1 = apiAccess.makeHttpRequest(url, "POST", params);
                    Log.e("request_transactions", String.valueOf(json1));

                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                }
                return json1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObjects) {
            super.onPostExecute(jsonObjects);
            List<datamodelTurnover> datamodel = new ArrayList<>();

            try {
                JSONArray newMessage;
                // Only a success value of 1 fills the list; any other value leaves it empty, which
                // later shows the no-items text.
                if (jsonObjects != null && jsonObjects.getInt("success") == 1) {
                    int balance = jsonObjects.getInt("balance");
                    // The int balance is formatted with 0 decimals, e.g. 150000 becomes
                    // the formatted 150,000 style value.
                    tv_balance_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(String.valueOf(balance)), 0, true));

                    // If the transactions array is absent, the outer catch takes over after the
                    // balance is already shown, and the list stays empty.
                    newMessage = jsonObjects.getJSONArray("transactions");

                    for (int i = 0; i < newMessage.length(); i++) {
                        datamodelTurnover model = new datamodelTurnover();
                        // Each entry has its own try, so a malformed entry is dropped with an
                        // error toast while the rest are still added; for example, if entry 2 of 5
                        // lacks description, four rows are shown.
                        try {

                            JSONObject jsonObject = newMessage.getJSONObject(i);
                            model.setId(jsonObject.getLong("id"));
                            model.setTrans_type(jsonObject.getString("trans_type"));
                            model.setTrans_value(jsonObject.getString("trans_value"));
                            model.setDescription(jsonObject.getString("description"));
                            model.setTime_stmp(jsonObject.getString("time_stmp"));

                            datamodel.add(model);

                        } catch (JSONException e) {
                            Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                            Log.e("acscdscd", String.valueOf(e));
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The task can finish after the fragment is detached; checking the context keeps the
            // adapter from being built without one.
            if (getContext() != null) {
                if (datamodel.size() > 0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(linearLayoutManager);
                    adapterTurnover adapter = new adapterTurnover(getContext(), datamodel);
                    rv.setAdapter(adapter);
                }
                else{
                    // INVISIBLE rather than GONE keeps the list's space in the layout while the
                    // no-items text is shown.
                    rv.setVisibility(View.INVISIBLE);
                    tv_no_item.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
