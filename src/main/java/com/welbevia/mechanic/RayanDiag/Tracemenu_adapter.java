/*
 * Lists trace menu entries and opens tracedatashowActivity for the tapped one. Index 2 of each
 * String array in the first list holds the menu name. That name is shown in the row and passed on
 * as the "title" extra, together with the row's position.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.model.datamodeltracedata;

import java.util.ArrayList;

public class Tracemenu_adapter extends RecyclerView.Adapter<Tracemenu_adapter.ViewHolder> {

    /**
     * Each element is one menu entry, and index 2 is its display name, so every array needs a
     * length of three or more.
     */
    private ArrayList<String[]> myget_trace_model;
    private ArrayList<datamodeltracedata> myget_trace_data_model;
    private LayoutInflater mInflater;
    private View view;

    // data is passed into the constructor
    Tracemenu_adapter(Context context, ArrayList<String[]> myget_trace_model, ArrayList<datamodeltracedata> myget_trace_data_model) {
        this.mInflater = LayoutInflater.from(context);
        this.myget_trace_model = myget_trace_model;
        this.myget_trace_data_model = myget_trace_data_model;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.trace_menu_widget, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // menu name is the third field of the entry
        holder.menu_name.setText(myget_trace_model.get(position)[2]);

        ///click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is sent as an int extra under "position",
                // alongside the same entry's name under "title".
                Intent myintent=new Intent(view.getContext(), tracedatashowActivity.class);
                myintent.putExtra("position",position);
                myintent.putExtra("title", myget_trace_model.get(position)[2] );
                view.getContext().startActivity(myintent);
            }
         });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from the second list, while binding reads the first list by the same
        // index, so the first list needs at least as many entries as the second.
        return myget_trace_data_model.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_name;
        RelativeLayout rl_menu;
        ViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in trace_menu_widget, since the casts are applied directly to the
            // lookup results.
            menu_name = (TextView)itemView.findViewById(R.id.menu_name);
            rl_menu = (RelativeLayout) itemView.findViewById(R.id.rl_menu);



        }


    }


}
