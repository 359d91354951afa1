/*
 * Shows a list of Bluetooth devices in a RecyclerView, one row per BleModel, and reports row taps
 * to the ListItemListener set through setListItemListener. Each bind writes the device name, then
 * picks the row background and the status line from the model's connected flag and status text.
 * updateBleStatus changes one model's status text and rebinds only that row, so the status line
 * can change while the list is on screen.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.ArrayList;
import java.util.List;

public class BleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it show up after
     * a notify call.
     */
    private List<BleModel> items;

    public ListItemListener listItemListener;
    private Context context;


    public BleAdapter(Context context, ArrayList<BleModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches the four row views, looked up once from the adapter_ble layout, so each bind does not
     * search the view tree again.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        TextView tvName,  tvConnecting;
        ProgressBar pb;
        LinearLayout layoutRoot;

        viewholder(View item) {
            super(item);
            tvName = item.findViewById(R.id.tvName);
            pb = item.findViewById(R.id.pb);
            layoutRoot = item.findViewById(R.id.layoutRoot);
            tvConnecting = item.findViewById(R.id.tvConnecting);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ble, parent, false);
        return new viewholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof viewholder) {
            // On Android 12 (API 31) and later, the bind returns before writing anything unless
            // BLUETOOTH_CONNECT is granted, which leaves the row's views as they were.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Log.d("DevicesListAdapter", "updateScan onBindViewHolder " + items.get(position).getName());

            viewholder viewholder = (BleAdapter.viewholder) holder;
            viewholder.tvName.setText(this.items.get(position).getName());


            // The listener keeps the position from this bind and looks up the model only when the
            // row is tapped.
            viewholder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItemListener.onItemClickListener(items.get(position), position);
                }
            });

            // Connected rows get the secondary background and no status line. Other rows get the
            // gray background, and the status line shows only for non-empty status text: "" hides
            // it, while "Connecting" is shown as written.
            if (this.items.get(position).isConnected()){
                viewholder.layoutRoot.setBackgroundResource(R.drawable.ripple_effect_secondary_r13);
                viewholder.tvConnecting.setVisibility(View.GONE);
            } else {
                viewholder.layoutRoot.setBackgroundResource(R.drawable.btn_graybg_r12);
                viewholder.tvConnecting.setVisibility(View.VISIBLE);
                if (this.items.get(position).getStatusTxt().equals("")){
                    viewholder.tvConnecting.setVisibility(View.GONE);
                } else {
                    viewholder.tvConnecting.setVisibility(View.VISIBLE);
                    viewholder.tvConnecting.setText(this.items.get(position).getStatusTxt());
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        Log.d("updateScan", "getItemCount : " + this.items.size());
        return this.items.size();
    }

    public interface ListItemListener {
        void onItemClickListener(BleModel model, int position);

    }

    public void setListItemListener(ListItemListener listener) {
        this.listItemListener = listener;
    }

    /**
     * Positions outside 0 to size-1 are ignored. With three devices, positions 0 to 2 are updated
     * and rebound, while 3 or -1 do nothing. notifyItemChanged reruns onBindViewHolder for that
     * row alone, so the connected and status branch picks up the new text.
     */
    public void updateBleStatus(int position, String newText) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setStatusTxt(newText);
            notifyItemChanged(position);
        }
    }

}
