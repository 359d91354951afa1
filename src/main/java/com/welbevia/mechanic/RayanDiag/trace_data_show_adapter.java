/*
 * Shows rows of three text columns, one row per String array in the list, and replaces any empty
 * cell with "--". The list is held by reference, so changes to it appear only after the adapter is
 * told to refresh.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.ArrayList;

public class trace_data_show_adapter extends RecyclerView.Adapter<trace_data_show_adapter.ViewHolder> {
 ArrayList<String[]> mdata;
    private LayoutInflater mInflater;
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private View view;

    // data is passed into the constructor
    trace_data_show_adapter(Context context, ArrayList<String[]> mdata) {
        this.mInflater = LayoutInflater.from(context);
        this.mdata   = mdata;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.trace_data_show_widget, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each array needs at least three elements: a shorter one throws
        // ArrayIndexOutOfBoundsException, and elements past index 2 are ignored.
        holder.tv1.setText(mdata.get(position)[0]);
        holder.tv2.setText(mdata.get(position)[1]);
        holder.tv3.setText(mdata.get(position)[2]);
        // The check runs after setText, so a cell set to "" shows "--". For example, {"12", "",
        // "ok"} displays 12, --, ok; each column is checked on its own, so one blank does not
        // affect the others.
        if (holder.tv1.getText().equals("")){
            holder.tv1.setText("--");
        }
        if (holder.tv2.getText().equals("")){
            holder.tv2.setText("--");
        }
        if (holder.tv3.getText().equals("")){
            holder.tv3.setText("--");
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mdata.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3;

        ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);

        }

    }


}
