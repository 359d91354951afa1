/*
 * Lists interface devices held in a fixed array, one row per InterfaceData entry, and reports a
 * tap as that entry's serial number through OnClickedListener. Each row shows getModel() in the
 * view named inteface_name and getSn() in the one named inteface_model. The array is kept by
 * reference and its length is the item count, so the row count stays fixed for the adapter's life.
 */
package com.welbevia.mechanic.spd.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;

public class InterfaceAdapter extends RecyclerView.Adapter<InterfaceAdapter.ViewHolder> {

    private InterfaceData[] mData;
    private LayoutInflater mInflater;
    private OnClickedListener onClickedListener;


    public InterfaceAdapter(Context context, InterfaceData[] data, OnClickedListener onClickedListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.onClickedListener = onClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_interface, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.inteface_name.setText(mData[position].getModel());
        holder.inteface_model.setText(mData[position].getSn());
        holder.rl_interface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("devuser", "btn_vin clicked");
                // The listener's parameter is named vin, but the value passed is the entry's
                // getSn().
                onClickedListener.onClick(mData[position].getSn());
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.length;
    }


    /**
     * Holds the three views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView inteface_model;
        TextView inteface_name;
        public LinearLayout rl_interface;
        ViewHolder(View itemView) {
            super(itemView);
            rl_interface = itemView.findViewById(R.id.rl_interface);
            inteface_model = itemView.findViewById(R.id.inteface_model);
            inteface_name = itemView.findViewById(R.id.inteface_name);
        }
    }

    /**
     * Indexes the array directly, so an id outside 0 to length minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    InterfaceData getItem(int id) {
        return mData[id];
    }

    public interface OnClickedListener {
        void onClick(String vin);
    }
}
