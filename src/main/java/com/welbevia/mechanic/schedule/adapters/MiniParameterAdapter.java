/*
 * Shows a compact list of schedule parameters with name, value and unit. The row whose index
 * equals posSec gets one set of text colors and every other row gets another. A tap reports the
 * row's parameter name, not its index, to OnItemClickListener. posSec is fixed at construction,
 * and updateData replaces the list contents in place and rebinds every row.
 */
package com.welbevia.mechanic.schedule.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.schedule.datamodels.ScheduleParameterDataModel;

import java.util.List;

public class MiniParameterAdapter extends RecyclerView.Adapter<MiniParameterAdapter.ParameterViewHolder> {
    private final List<ScheduleParameterDataModel> parameterList;

    private OnItemClickListener clickListener;

    /**
     * Row index from the constructor that selects the alternate colors. An index outside the list
     * marks no row.
     */
    private int posSec;


    public MiniParameterAdapter(List<ScheduleParameterDataModel> parameterList, OnItemClickListener clickListener, int pos) {
        this.parameterList = parameterList;
        this.clickListener = clickListener;
        this.posSec = pos;
    }

    @NonNull
    @Override
    public MiniParameterAdapter.ParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mini_parameter, parent, false);
        return new ParameterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MiniParameterAdapter.ParameterViewHolder holder, int position) {
        ScheduleParameterDataModel item = parameterList.get(position);
        holder.paramNameTv.setText(item.getName());
        holder.paramValueTv.setText(item.getValue());
        holder.paramUnitTv.setText(item.getUnit());
        // Both branches set all three colors, so a recycled row never keeps the colors of the row
        // it showed before.
        if (posSec == position){
            holder.paramNameTv.setTextColor(Color.parseColor("#0BAA00"));
            holder.paramValueTv.setTextColor(Color.parseColor("#0BAA00"));
            holder.paramUnitTv.setTextColor(Color.parseColor("#0BAA00"));

        }else {
                holder.paramNameTv.setTextColor(Color.parseColor("#101828"));
                holder.paramValueTv.setTextColor(Color.parseColor("#101828"));
                holder.paramUnitTv.setTextColor(Color.parseColor("#5E5E5E"));

        }

        // Sends the name captured at bind time, so callers identify the parameter by name rather
        // than position. A null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(item.getName()); // Pass the clicked item's name
            }
        });
    }

    @Override
    public int getItemCount() {
        return parameterList != null ? parameterList.size() : 0;
    }

    /**
     * Clears and refills the same list object passed to the constructor. That list must therefore
     * be mutable, and any other holder of it sees the new contents.
     */
    public void updateData(List<ScheduleParameterDataModel> newData) {
        parameterList.clear();
        parameterList.addAll(newData);
        notifyDataSetChanged();
    }


    static class ParameterViewHolder extends RecyclerView.ViewHolder {
        TextView paramNameTv, paramValueTv, paramUnitTv;

        public ParameterViewHolder(@NonNull View itemView) {
            super(itemView);
            paramNameTv = itemView.findViewById(R.id.paramNameTv);
            paramValueTv = itemView.findViewById(R.id.paramValueTv);
            paramUnitTv = itemView.findViewById(R.id.paramUnitTv);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(String name); // Receives the clicked item's name
    }


}
