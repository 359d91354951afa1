/*
 * Loads the repair shop's waiting turns from the server, copies each into a datamodelOrdersWaiting
 * row and shows them in a RecyclerView, or shows an empty-state layout when there are none. The
 * list is reloaded on swipe, on a RefreshWaitingRepairshop event, and on a push message whose
 * payload step is "7". Row callbacks open the car-defects, accept or reject bottom sheet, or post
 * a GoToDateBus with the row's reservation timestamp. The orders list is shared by reference with
 * the adapter, so it is refilled in place before notifyDataSetChanged. Events are received only
 * between onStart and onStop.
 */
package com.welbevia.mechanic.repairShop.waitingTurn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.GoToDateBus;
import com.welbevia.mechanic.bus.RefreshWaitingRepairshop;
import com.welbevia.mechanic.bus.serviceBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.waitingTurn.adapters.adapterWaiting;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopAccept;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopCarDefects;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopReject;
import com.welbevia.mechanic.repairShop.waitingTurn.datamodels.datamodelOrdersWaiting;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetWaitingRepairshopServiceInfoResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WaitingFragment extends Fragment {

    private View view;
    /**
     * This same instance is given to the adapter in init, so reloads must clear and refill it
     * rather than replace it, or the adapter would keep showing the old list.
     */
    private ArrayList<datamodelOrdersWaiting> orders = new ArrayList<>();
    private adapterWaiting adapter;
    private SharedPreferences setting;
    private RecyclerView rv;
    private RelativeLayout rl_no_item;
    private SwipeRefreshLayout srl;
    private ProgressBar circularProgressBar_play;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound in init before the first load, because the load
        // immediately changes the progress bar, list and empty-state visibility.
        view = inflater.inflate(R.layout.fragment_waiting, container, false);
        baseSetting();
        init();
        getWaitingRepairshopServiceInfo(true);
        return view;
    }

    private void baseSetting() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    private void init() {
        srl = view.findViewById(R.id.srl);
        rl_no_item = view.findViewById(R.id.rl_no_item);
        rv = view.findViewById(R.id.rv);
        circularProgressBar_play = view.findViewById(R.id.circularProgressBar_play);
        adapter = new adapterWaiting(getContext(), orders);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false so the current list stays visible under the swipe indicator instead
                // of being swapped for the full-screen progress bar.
                getWaitingRepairshopServiceInfo(false);
            }
        });

        adapter.setListItemListener(new adapterWaiting.ListItemListener() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // Hands the row's defect text, its three image values, its voice value and its
                // module state to the defect sheet.
                BottomSheetRepairshopCarDefects.newInstance(media.getService_id(),
                        media.getCar_defects_body(),
                        media.getCar_defect_img1(),
                        media.getCar_defect_img2(),
                        media.getCar_defect_img3(),
                        media.getCar_defect_voice(),
                        media.getModule_state()
                )
                        .show(requireFragmentManager(), "bottomSheetRepairshopCarDefects");
            }
        });
        adapter.setListItemListener_accept(new adapterWaiting.ListItemListener_accept() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // The accept and reject sheets receive only the service and reservation ids of the
                // tapped row.
                BottomSheetRepairshopAccept.newInstance(media.getService_id(), media.getReserve_id())
                        .show(requireFragmentManager(), "bottomSheetRepairshopAccept");
            }
        });

        adapter.setListItemListener_reject(new adapterWaiting.ListItemListener_reject() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                BottomSheetRepairshopReject.newInstance(media.getService_id(), media.getReserve_id())
                        .show(requireFragmentManager(), "bottomSheetRepairshopReject");
            }
        });

        adapter.setListItemListener_goto_date(new adapterWaiting.ListItemListener_goto_date() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // Posts the reservation timestamp on the default EventBus for whichever subscriber
                // handles GoToDateBus; this fragment does not consume it.
                EventBus.getDefault().post(new GoToDateBus(media.getReserve_time_stmp()));
            }
        });

        rv.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        // Registration lasts only while the fragment is started, so refresh events or push
        // messages posted while it is stopped do not reach it and cause no reload.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * MAIN thread mode lets the handler update views even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RefreshWaitingRepairshop event) {
        Log.e("dssdvsvs", "yesss");
        // Reloads with the full loading state, hiding the list until the reply arrives.
        getWaitingRepairshopServiceInfo(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(serviceBus event) {
        RemoteMessage msg = event.msg;
        try {
            // The handler reads step from a payload object nested under data in the message. A
            // missing key or unparsable text throws JSONException, which the catch logs, and the
            // list is not reloaded.
            JSONObject jso = new JSONObject(msg.getData().toString()).getJSONObject("data").getJSONObject("payload");
            String step = jso.getString("step");
            Log.e("firebase_msg_step_repairshop", "step: " + step);
            // Only step "7" triggers a reload; every other step is just logged.
            if (step.equals("7")) {
                getWaitingRepairshopServiceInfo(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * With showloading true, the list and empty state are hidden behind the progress bar before
     * the request; with false the views are left as they are. Every callback hides the progress
     * bar.
     */
    void getWaitingRepairshopServiceInfo(boolean showloading) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        if (showloading) {
            circularProgressBar_play.setVisibility(View.VISIBLE);
            rl_no_item.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

        apiService.getWaitingRepairshopServiceInfo(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetWaitingRepairshopServiceInfoResponse>() {
            @Override
            public void onSuccess(Response<GetWaitingRepairshopServiceInfoResponse> response) {
                circularProgressBar_play.setVisibility(View.GONE);
                if (response.body().getWaiting_turns() != null) {
                    // The shared list is emptied only when a reply carries a list, so rows from
                    // the previous load are dropped right before the new ones are added.
                    orders.clear();
                    // The swipe indicator is stopped here and when the list is null. When the
                    // call fails, it keeps spinning.
                    srl.setRefreshing(false);
                    for (int i = 0; i < response.body().getWaiting_turns().size(); i++) {
                        // Builds one new row per server item by copying its fields; the speciality
                        // comes from getSpeciality_str.
                        datamodelOrdersWaiting media = new datamodelOrdersWaiting();
                        // An exception while copying an item shows a toast and skips that item,
                        // and the loop goes on. For example, five items with one failing give four
                        // rows.
                        try {
                            media.setReserve_id(response.body().getWaiting_turns().get(i).getReserve_id());
                            media.setUser_id(response.body().getWaiting_turns().get(i).getUser_id());
                            media.setService_id(response.body().getWaiting_turns().get(i).getService_id());
                            media.setDay_of_week(response.body().getWaiting_turns().get(i).getDay_of_week());
                            media.setReserve_time_stmp(response.body().getWaiting_turns().get(i).getReserve_time_stmp());
                            media.setTime_stmp(response.body().getWaiting_turns().get(i).getTime_stmp());
                            media.setStatus(response.body().getWaiting_turns().get(i).getStatus());
                            media.setCar_defects_body(response.body().getWaiting_turns().get(i).getCar_defects_body());
                            media.setCar_defect_img1(response.body().getWaiting_turns().get(i).getCar_defect_img1());
                            media.setCar_defect_img2(response.body().getWaiting_turns().get(i).getCar_defect_img2());
                            media.setCar_defect_img3(response.body().getWaiting_turns().get(i).getCar_defect_img3());
                            media.setCar_defect_voice(response.body().getWaiting_turns().get(i).getCar_defect_voice());
                            media.setSpeciality(response.body().getWaiting_turns().get(i).getSpeciality_str());
                            media.setMobile(response.body().getWaiting_turns().get(i).getMobile());
                            media.setName(response.body().getWaiting_turns().get(i).getName());
                            media.setVehicle_type(response.body().getWaiting_turns().get(i).getVehicle_type());
                            media.setVehicle_tag(response.body().getWaiting_turns().get(i).getVehicle_tag());
                            media.setModule_state(response.body().getWaiting_turns().get(i).getModule_state());
                            orders.add(media);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور!" + e, Toast.LENGTH_SHORT).show();
                            Log.d("waiting_debug", e.getMessage());
                        }
                    }
                    // The empty state shows whenever no row survived, whether the server sent an
                    // empty array or every item failed to copy.
                    if (orders.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        rl_no_item.setVisibility(View.GONE);
                    } else {
                        rv.setVisibility(View.GONE);
                        rl_no_item.setVisibility(View.VISIBLE);
                    }
                    // The adapter is refreshed only after the list is fully rebuilt and visibility
                    // is set.
                    adapter.notifyDataSetChanged();
                } else {
                    // A null list shows the empty state without clearing the shared list or
                    // notifying the adapter.
                    srl.setRefreshing(false);
                    rv.setVisibility(View.GONE);
                    rl_no_item.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                // On a server error only the progress bar is hidden. After a load with showloading
                // true, the list and empty state both stay hidden and the old rows are kept.
                circularProgressBar_play.setVisibility(View.GONE);
            }

            @Override
            public void onConnectivityError() {
                // A connection failure is handled the same way as a server error.
                circularProgressBar_play.setVisibility(View.GONE);
            }
        });
    }
}
