/*
 * Lists parameters as name, value and unit rows, and colours each selected row with the palette
 * colour assigned to it. Selection is held in two parallel string lists: the row positions, and at
 * the same index the palette index for each. Taps do not change the selection themselves; they
 * call onAdd or onRemove, and the caller is expected to hand the new lists back through
 * updatePositions. No new row can be added once every palette colour is in use.
 */
package com.welbevia.mechanic.unifiedSchedule.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueForAdapterDataModel;

import java.util.ArrayList;
import java.util.List;

public class UnifiedMiniParameterAdapter extends RecyclerView.Adapter<UnifiedMiniParameterAdapter.ParameterViewHolder> {

    private final List<UnifiedScheduleParameterValueForAdapterDataModel> parameterList;

    public interface OnItemClickListener {
        void onAdd(int position);

        void onRemove(int position);
    }

    /**
     * Adapter positions of the selected rows, stored as strings. Each entry pairs with the entry
     * at the same index in selectedColors.
     */
    List<String> positions = new ArrayList<>();
    private OnItemClickListener clickListener;
    List<Integer> chartColors;
    /**
     * Palette indexes as strings, parallel to positions. For example, positions ["3"] with
     * selectedColors ["1"] colours row 3 with chartColors.get(1).
     */
    List<String> selectedColors;



    public UnifiedMiniParameterAdapter(List<UnifiedScheduleParameterValueForAdapterDataModel> parameterList, List<Integer> chartColors, List<String> selectedColors, OnItemClickListener clickListener) {
        this.parameterList = parameterList;
        this.clickListener = clickListener;
        this.chartColors = chartColors;
        this.selectedColors = selectedColors;
    }

    @NonNull
    @Override
    public ParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mini_parameter, parent, false);
        return new ParameterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParameterViewHolder holder, int position) {
        UnifiedScheduleParameterValueForAdapterDataModel parameter = parameterList.get(position);

        holder.paramNameTv.setText(parameter.getNameFa());
        holder.paramValueTv.setText(parameter.getValue());
        holder.paramUnitTv.setText(parameter.getUnit());

        if (positions.contains(String.valueOf(position))) {
            // The colour is found by the row's index in positions, then parsed as an index into
            // chartColors. All three text views get the same colour.
            holder.paramNameTv.setTextColor(chartColors.get(Integer.parseInt(selectedColors.get(positions.indexOf(String.valueOf(position))))));
            holder.paramValueTv.setTextColor(chartColors.get(Integer.parseInt(selectedColors.get(positions.indexOf(String.valueOf(position))))));
            holder.paramUnitTv.setTextColor(chartColors.get(Integer.parseInt(selectedColors.get(positions.indexOf(String.valueOf(position))))));
        } else {
            holder.paramNameTv.setTextColor(Color.parseColor("#101828"));
            holder.paramValueTv.setTextColor(Color.parseColor("#101828"));
            holder.paramUnitTv.setTextColor(Color.parseColor("#5E5E5E"));
        }

        // The position is captured when the row is bound, so the callback reports the row index as
        // it was at that bind.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // A selected row asks for removal. An unselected row asks to be added only while
                // fewer rows are selected than there are colours.
                if (positions.contains(String.valueOf(position)))
                    clickListener.onRemove(position);
                else if (positions.size() != chartColors.size())
                    clickListener.onAdd(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parameterList != null ? parameterList.size() : 0;
    }

    /**
     * Clears and refills the list the adapter was built with, so the caller's list changes too,
     * then redraws every row.
     */
    public void updateData(List<UnifiedScheduleParameterValueForAdapterDataModel> newData) {
        parameterList.clear();
        parameterList.addAll(newData);
        notifyDataSetChanged();
    }


    /**
     * Replaces both lists by reference and redraws every row. The two lists must stay the same
     * length and in the same order.
     */
    public void updatePositions(List<String> pos, List<String> colors) {
        this.positions = pos;
        this.selectedColors = colors;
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
}
