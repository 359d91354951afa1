package com.welbevia.stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.request.bid.BottomSheetBid;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/**
 * Drives the home's Services tab as a mobile mechanic does, for the tests of services: going
 * online as the system would run it, the drivers' request cards, a bid and its sheets.
 */
public final class ServicesTab {
    private ServicesTab() {
    }

    /**
     * Turns on; runs the location service the home starts, as the system would, and waits until the
     * app's socket has moved to its websocket (an event pushed while it moves waits for the next ping).
     */
    public static ServiceController<LocationService> goOnline(View tab, LiveBackEnd live) {
        tab.findViewById(R.id.btnTurnOn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.waitUntil(() -> shadowOf(app).peekNextStartedService() != null, 10000);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("startLocationService", start.getAction());
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LocationService.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(running));
        shadowOf(am).setProcesses(Collections.singletonList(process));
        int userId = Integer.parseInt(Prefs.getUserID());
        AppHost.waitUntil(() -> live.socketIo().isUpgraded(userId), 15000);
        return service;
    }

    /**
     * Bids on the request of the car with that amount ("توافقی" for negotiable) and transport; after a
     * bid the tab reloads its requests, so it waits until the card shows the bid as sent.
     */
    public static void bid(Fragment tabFragment, View tab, String car, String amount, String transport) {
        AppHost.waitUntil(() -> card(tab, car) != null, 10000);
        card(tab, car).findViewById(R.id.btn_bid_submit).performClick();
        View bid = sheet(tabFragment, BottomSheetBid.class).requireView();
        if (amount.equals("توافقی")) bid.findViewById(R.id.btn_service_agreement).performClick();
        else ((EditText) bid.findViewById(R.id.et_bid_value)).setText(amount);
        ((EditText) bid.findViewById(R.id.et_transportation_bid_value)).setText(transport);
        bid.findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(() -> find(tabFragment, BottomSheetBid.class) == null && bidSubmitted(tab, car), 10000);
    }

    /** The request card that shows the car, bound by the carousel's adapter as it would draw it, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View card(View tab, String car) {
        RecyclerView list = tab.findViewById(R.id.dsvRequests);
        InfiniteScrollAdapter adapter = (InfiniteScrollAdapter) list.getAdapter();
        if (adapter.getItemCount() == 0) return null;
        for (int i = 0; i < 6; i++) {
            int position = adapter.getStartPosition() + i;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            TextView name = holder.itemView.findViewById(R.id.tvCarName);
            if (name.getText().toString().contains(car)) return holder.itemView;
        }
        return null;
    }

    private static boolean bidSubmitted(View tab, String car) {
        View card = card(tab, car);
        return card != null && ((TextView) card.findViewById(R.id.btn_bid_submit)).getText().toString().equals("جزئیات پیشنهاد");
    }

    /** The tab's sheet of that type, once its view is made. */
    public static <T extends Fragment> T sheet(Fragment tabFragment, Class<T> type) {
        AppHost.waitUntil(() -> find(tabFragment, type) != null && find(tabFragment, type).getView() != null, 5000);
        AppHost.settle(200);
        return find(tabFragment, type);
    }

    private static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
