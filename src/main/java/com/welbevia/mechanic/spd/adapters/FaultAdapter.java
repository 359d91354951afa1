/*
 * Lists diagnostic fault entries, filling four text views per row from the model's code, value,
 * unit and extension. Each row can carry two actions. An AI search button is wired only when the
 * adapter was built with canErase true. A tap on the whole row opens a freeze frame, enabled only
 * for entries whose isFreeze() is true. Both actions report through ItemClickListener, and
 * updateData refills the list in place.
 */
package com.welbevia.mechanic.spd.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.FaultItemsBinding;
import com.galtatec.spd.datamodels.FaultDataModel;

import java.util.List;

public class FaultAdapter extends RecyclerView.Adapter<FaultAdapter.ViewHolder> {

    private List<FaultDataModel> faultList;
    private ItemClickListener listener;
    /**
     * Fixed at construction, so either every row has the search button wired or every row has it
     * hidden; nothing here sets it visible again.
     */
    private boolean canErase;

    public interface ItemClickListener {
        void onSearchAi(String faultCodeTitle, String faultCodeValue);
        void onFreeze(int freezeIndex);
    }

    public FaultAdapter(boolean canErase, List<FaultDataModel> faultList, ItemClickListener listener) {
        this.faultList = faultList;
        this.listener = listener;
        this.canErase = canErase;
    }

    /**
     * Empties the list given to the constructor and copies newData into it, so the caller's
     * original list changes too; passing that same list object here leaves it empty.
     */
    public void updateData(List<FaultDataModel> newData) {
        faultList.clear();
        faultList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaultItemsBinding binding = FaultItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FaultDataModel model = faultList.get(position);
        holder.binding.faultNameTv.setText(model.getFaultCode());
        holder.binding.faultDetailTv.setText(model.getFaultValue());
        holder.binding.faultStatusTv.setText(model.getFaultUnit());
        holder.binding.faultExtenstionTv.setText(model.getFaultExtenstion());

        if (canErase) {
            holder.binding.layoutSearchAi.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onSearchAi(model.getFaultCode(), model.getFaultValue());
                }
            });
        } else {
            holder.binding.layoutSearchAi.setVisibility(View.GONE);
        }
        
        // Handle freeze frame visibility and click
        if (model.isFreeze()) {
            holder.binding.llFreezeFrame.setVisibility(View.VISIBLE);
            // The whole row becomes the tap target, not just the freeze-frame panel, and a tap
            // reports the entry's freeze index.
            holder.binding.getRoot().setOnClickListener(v -> {
                listener.onFreeze(model.getFreezeIndex());
            });
        } else {
            holder.binding.llFreezeFrame.setVisibility(View.GONE);
            // Drop a click handler left over from a recycled freeze-frame row
            holder.binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return faultList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FaultItemsBinding binding;

        public ViewHolder(FaultItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
