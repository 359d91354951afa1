/*
 * Binds an array of InterfaceData to the rows of a RecyclerView list, one row per element, each
 * inflated from the interface_widget layout. Each row shows two values of its element. When the
 * row's container is tapped, the element's getSn() value goes to the OnClickedListener given to
 * the constructor. The array reference is kept as given, so getItemCount and getItem read whatever
 * it holds at the time of the call.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

public class Interface_adapter extends RecyclerView.Adapter<Interface_adapter.ViewHolder> {

    private InterfaceData[] mData;
    private LayoutInflater mInflater;
    private OnClickedListener onClickedListener;

    // data is passed into the constructor
    public Interface_adapter(Context context, InterfaceData[] data, OnClickedListener onClickedListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.onClickedListener = onClickedListener;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.interface_widget, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Going by the getters, the view named inteface_name gets the model value and the view
        // named inteface_model gets the serial value.
        holder.inteface_name.setText(mData[position].getModel());
        holder.inteface_model.setText(mData[position].getSn());
        // Each bind sets a new listener that replaces the one from the row's earlier use, and it
        // reads mData at the position captured when the row was bound.
        holder.rl_interface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("devlog", "btn_vin clicked");

                onClickedListener.onClick(
                        mData[position].getSn()
                );
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null array makes this throw, so the constructor's data must not be null.
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_interface;
        TextView inteface_model;
        TextView inteface_name;

        ViewHolder(View itemView) {
            super(itemView);
            rl_interface = (RelativeLayout) itemView.findViewById(R.id.rl_interface);
            inteface_model = (TextView) itemView.findViewById(R.id.inteface_model);
            inteface_name = (TextView) itemView.findViewById(R.id.inteface_name);

        }
    }

    // convenience method for getting data at click position
    InterfaceData getItem(int id) {
        // id must lie from 0 to mData.length - 1, or the array access throws an
        // ArrayIndexOutOfBoundsException.
        return mData[id];
    }


    public interface OnClickedListener {
        void onClick(String data);
    }
}
