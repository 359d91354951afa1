/*
 * Shows schedule parameters as rows that switch between a normal view (name, value, unit and a
 * move icon) and a selection view (a checkbox plus the name). Selection is kept as a set of row
 * indexes held by the adapter. Each view holder's checkbox listener edits that set directly, then
 * reports through OnAllSelectedListener whether every row is selected. updateData replaces the
 * contents in place while keeping already-shown names in their earlier order, and moveItem
 * relocates one row. The selection set is cleared when selection mode is turned off, on
 * setAllChecked and on updateData.
 */
package com.welbevia.mechanic.schedule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.schedule.datamodels.ScheduleParameterDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogParameterAdapter extends RecyclerView.Adapter<LogParameterAdapter.ParameterViewHolder> {

    private final List<ScheduleParameterDataModel> parameterList;
    private boolean isSelectionMode = false;
    /**
     * Holds indexes into parameterList, not the items themselves. getSelectedItems skips any index
     * that falls outside the current list size.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private LogParameterAdapter.OnAllSelectedListener allSelectedListener;

    public interface OnAllSelectedListener {
        void onAllSelected(boolean allSelected);
    }

    public void setOnAllSelectedListener(LogParameterAdapter.OnAllSelectedListener listener) {
        this.allSelectedListener = listener;
    }

    /**
     * Turning selection off clears every selection, while turning it on keeps existing ones. In
     * both cases every row is rebound so it swaps to the other layout.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.isSelectionMode = selectionMode;
        if (!selectionMode) {
            selectedPositions.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The indexes are read from a HashSet, so the returned items come in no defined order, not in
     * list order.
     */
    public List<ScheduleParameterDataModel> getSelectedItems() {
        List<ScheduleParameterDataModel> selectedItems = new ArrayList<>();
        for (int position : selectedPositions) {
            if (position >= 0 && position < parameterList.size()) {
                selectedItems.add(parameterList.get(position));
            }
        }
        return selectedItems;
    }

    public LogParameterAdapter(List<ScheduleParameterDataModel> parameterList) {
        this.parameterList = parameterList;
    }

    @NonNull
    @Override
    public LogParameterAdapter.ParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_log_parameter, parent, false);
        return new ParameterViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull LogParameterAdapter.ParameterViewHolder holder, int position) {
        ScheduleParameterDataModel item = parameterList.get(position);
        holder.bind(item, isSelectionMode, selectedPositions.contains(position));
    }

    @Override
    public int getItemCount() {
        return parameterList != null ? parameterList.size() : 0;
    }

    /**
     * Reorders newData so that names already in the current list keep their current relative order
     * and new names go after them. For example, current [A,B,C] and incoming [C,X,A] give [A,C,X].
     * When a name repeats, the map keeps the last index of that name.
     */
    public void updateData(List<ScheduleParameterDataModel> newData) {
        // Copy the incoming data so it can be sorted
        List<ScheduleParameterDataModel> newDataOrdered = new ArrayList<>(newData);

        // Create a map of parameter names to their original positions
        Map<String, Integer> originalOrder = new HashMap<>();
        for (int i = 0; i < parameterList.size(); i++) {
            originalOrder.put(parameterList.get(i).getName(), i);
        }

        // Sort newDataOrdered to preserve the original order
        Collections.sort(newDataOrdered, (item1, item2) -> {
            Integer pos1 = originalOrder.get(item1.getName());
            Integer pos2 = originalOrder.get(item2.getName());

            // Safely compare positions, handling nulls
            if (pos1 == null && pos2 == null) return 0;
            if (pos1 == null) return 1; // Place null positions last
            if (pos2 == null) return -1;

            return Integer.compare(pos1, pos2);
        });

        // Update the existing parameterList in-place
        parameterList.clear();
        parameterList.addAll(newDataOrdered);

        // Reset selections and notify adapter
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Checked selects every index from 0 to size-1, and unchecked selects none. The listener
     * receives the requested state directly instead of a recomputed one.
     */
    public void setAllChecked(boolean checked) {
        selectedPositions.clear();
        if (checked) {
            for (int i = 0; i < parameterList.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
        if (allSelectedListener != null) {
            allSelectedListener.onAllSelected(checked);
        }
    }
    /**
     * Out-of-range positions are ignored. Removing and then inserting shifts the rows between the
     * two positions by one, which notifyItemMoved reports as a single move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= parameterList.size() || toPosition >= parameterList.size()) {
            return;
        }

        // Move item in the parameterList
        ScheduleParameterDataModel item = parameterList.remove(fromPosition);
        parameterList.add(toPosition, item);

        // Notify adapter of the change
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Keeps a reference to its adapter so the checkbox listener can edit selectedPositions and
     * compare against the list size.
     */
    static class ParameterViewHolder extends RecyclerView.ViewHolder {
        TextView tvParameterName, tvParameterValue, tvParameterUnit, tvSelectName;
        CheckBox cbSelect;

        ImageView imgMove;

        LogParameterAdapter adapter;

        ParameterViewHolder(@NonNull View itemView, LogParameterAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imgMove = itemView.findViewById(R.id.imgMove);
            tvParameterName = itemView.findViewById(R.id.tvParameterName);
            tvSelectName = itemView.findViewById(R.id.tvSelectName);
            tvParameterValue = itemView.findViewById(R.id.tvParameterValue);
            tvParameterUnit = itemView.findViewById(R.id.tvParameterUnit);
            cbSelect = itemView.findViewById(R.id.cbSelect);
        }

        void bind(ScheduleParameterDataModel item, boolean isSelectionMode, boolean isChecked) {
            tvParameterName.setText(item.getName());
            tvSelectName.setText(item.getName());
            tvParameterValue.setText(item.getValue());
            tvParameterUnit.setText(item.getUnit());

            if (isSelectionMode) {
                cbSelect.setVisibility(View.VISIBLE);
                tvSelectName.setVisibility(View.VISIBLE);
                tvParameterName.setVisibility(View.GONE);
                tvParameterUnit.setVisibility(View.GONE);
                tvParameterValue.setVisibility(View.GONE);
                imgMove.setVisibility(View.GONE);
            } else {
                cbSelect.setVisibility(View.GONE);
                tvSelectName.setVisibility(View.GONE);
                tvParameterName.setVisibility(View.VISIBLE);
                tvParameterUnit.setVisibility(View.VISIBLE);
                tvParameterValue.setVisibility(View.VISIBLE);
                imgMove.setVisibility(View.VISIBLE);
            }

            // Remove and reattach listener to avoid recycling issues
            cbSelect.setOnCheckedChangeListener(null);
            // The listener is cleared before setChecked, so the listener left from a recycled row
            // cannot write this bind's checked state into the selection set.
            cbSelect.setChecked(isChecked);
            cbSelect.setOnCheckedChangeListener((buttonView, isChecking) -> {
                // The position is read when the box changes, not captured at bind time. While the
                // row has no adapter position, NO_POSITION is returned and the change is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (isChecking) {
                        adapter.selectedPositions.add(position);
                    } else {
                        adapter.selectedPositions.remove(position);
                    }
                    if (adapter.allSelectedListener != null) {
                        // "All selected" is a size comparison. For example, 4 checked out of 4
                        // rows reports true, and unchecking one then reports false.
                        boolean allSelected = adapter.selectedPositions.size() == adapter.parameterList.size();
                        adapter.allSelectedListener.onAllSelected(allSelected);
                    }
                }
            });

            // In selection mode, a tap anywhere on the row toggles the checkbox, which fires the
            // listener above. isSelectionMode is captured at bind time, which is why
            // setSelectionMode rebinds every row.
            itemView.setOnClickListener(v -> {
                if (isSelectionMode) {
                    boolean newState = !cbSelect.isChecked();
                    cbSelect.setChecked(newState);
                }
            });
        }
    }
}
