/*
 * Shows live parameter readings as rows of name, value and unit, and lets the user reorder them by
 * dragging. onItemMove shifts an item step by step through the list and reports the new order. The
 * caller brackets a drag with startDragging and stopDragging; while the flag is set, updateData
 * and updateDataPreserveOrder ignore incoming data so a refresh cannot undo the move.
 * forceUpdateData replaces the contents regardless of the flag. Every method works on the one list
 * handed to the constructor, which getCurrentOrderedList returns itself.
 */
package com.welbevia.mechanic.spd.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.ParameterItemsBinding;
import com.galtatec.spd.datamodels.VariableDataModel;

import java.util.Collections;
import java.util.List;

public class SpdParameterAdapter extends RecyclerView.Adapter<SpdParameterAdapter.ViewHolder>{

    private List<VariableDataModel> variableList;
    private OnItemMoveListener onItemMoveListener;
    /**
     * Set by startDragging and cleared by stopDragging; only the two non-forced update methods
     * check it.
     */
    private boolean isDragging = false;

    public interface OnItemMoveListener {
        void onItemMoved(int fromPosition, int toPosition, List<VariableDataModel> reorderedItems);
    }

    public SpdParameterAdapter(List<VariableDataModel> variableList) {
        this.variableList = variableList;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.onItemMoveListener = listener;
    }

    public void startDragging() {
        isDragging = true;
    }

    public void stopDragging() {
        isDragging = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ParameterItemsBinding binding = ParameterItemsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VariableDataModel model = variableList.get(position);
        holder.binding.paramNameTv.setText(model.getName());
        holder.binding.paramValueTv.setText(model.getValue());
        holder.binding.paramUnitTv.setText(model.getUnit());
    }

    @Override
    public int getItemCount() {
        return variableList.size();
    }

    /**
     * Adjacent swaps move one item without disturbing the rest. Moving from 1 to 3 swaps 1 with 2,
     * then 2 with 3, so the item lands at 3 and the two items it passed each move up one place.
     * The listener receives the live list, not a copy.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(variableList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(variableList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        
        if (onItemMoveListener != null) {
            onItemMoveListener.onItemMoved(fromPosition, toPosition, variableList);
        }
    }

    public void updateData(List<VariableDataModel> newData) {
        if (!isDragging) {
            variableList.clear();
            variableList.addAll(newData);
            notifyDataSetChanged();
        }
    }

    public void updateDataPreserveOrder(List<VariableDataModel> newData) {
        if (!isDragging) {
            // Update existing items' values without changing order
            for (int i = 0; i < variableList.size() && i < newData.size(); i++) {
                VariableDataModel current = variableList.get(i);
                VariableDataModel updated = newData.get(i);
                
                // Only update if names match (same parameter)
                if (current.getName().equals(updated.getName())) {
                    current.setValue(updated.getValue());
                }
            }
            
            // If new list is longer, add new items
            if (newData.size() > variableList.size()) {
                for (int i = variableList.size(); i < newData.size(); i++) {
                    variableList.add(newData.get(i));
                }
            }
            
            // If new list is shorter, remove items
            if (newData.size() < variableList.size()) {
                // Removing from the end keeps lower indexes stable; a current size of 4 with a new
                // size of 2 removes index 3, then index 2.
                for (int i = variableList.size() - 1; i >= newData.size(); i--) {
                    variableList.remove(i);
                }
            }
            
            notifyDataSetChanged();
        }
    }

    public void forceUpdateData(List<VariableDataModel> newData) {
        variableList.clear();
        variableList.addAll(newData);
        notifyDataSetChanged();
    }

    public List<VariableDataModel> getCurrentOrderedList() {
        return variableList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ParameterItemsBinding binding;

        public ViewHolder(ParameterItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
