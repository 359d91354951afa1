/*
 * Lists identification entries in a RecyclerView as rows of name, value and unit text. The
 * constructor keeps the given list by reference, and getItemCount and onBindViewHolder read that
 * same list. Each row's holder looks up its three TextViews once and sends taps, with the row
 * position, to the listener set through setClickListener.
 */
package com.welbevia.mechanic.rayanActivation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.DataModels.IdentificationModel;

import java.util.List;

public class IdentificationAdapter extends RecyclerView.Adapter<IdentificationAdapter.ViewHolder> {

    private List<IdentificationModel> parameterModels;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;



    // data is passed into the constructor
    public IdentificationAdapter(Context context, List<IdentificationModel> data, int language) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is not copied, so later changes to the caller's list show only after the
        // RecyclerView is told of them.
        this.parameterModels =data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.identification_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IdentificationAdapter.ViewHolder holder, int position) {

        // Each bind reads the model at this position and sets all three texts, so a recycled
        // holder keeps nothing from its previous row.
        String ParamName = parameterModels.get(position).getIdentificationName();
        String ParamUnit =  parameterModels.get(position).getIdentificationUnit();
        String ParamValue =  parameterModels.get(position).getIdentificationValue();

        holder.ParamName_tv.setText(ParamName);
        holder.ParamUnit_tv.setText(ParamUnit);
        holder.ParamValue_tv.setText(ParamValue);
    }



    // total number of rows
    @Override
    public int getItemCount() {
        return parameterModels.size();
    }

    /**
     * This method is package-private, so only code in this package can register a listener;
     * without one, taps are ignored.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        TextView  ParamName_tv;
        TextView ParamValue_tv;
        TextView ParamUnit_tv;


        ViewHolder(View itemView) {
            super(itemView);

            // The views are found once, when the holder is created, not on every bind.
            cardView = (CardView) itemView.findViewById(R.id.item);
            ParamName_tv = (TextView) itemView.findViewById(R.id.paramName_tv);
            ParamValue_tv = (TextView) itemView.findViewById(R.id.paramValue_tv);
            ParamUnit_tv = (TextView) itemView.findViewById(R.id.paramUnit_tv);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it reflects the row's current place in
            // the list.
            if (mClickListener != null) mClickListener.onCarsItemClick(view, getAdapterPosition());
        }
    }



    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onCarsItemClick(View view, int position);
    }
}
