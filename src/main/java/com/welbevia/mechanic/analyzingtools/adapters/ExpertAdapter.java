/*
 * Shows a list of Expert items in a RecyclerView, one inflated row per entry, and passes row taps
 * back to the caller through OnItemSelect. The list is held by reference, so onBindViewHolder
 * reads it by position and getItemCount reports its current size.
 */
package com.welbevia.mechanic.analyzingtools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterExpertBinding;
import com.welbevia.mechanic.retrofit.models.datamodels.Expert;

import java.util.List;

public class ExpertAdapter extends RecyclerView.Adapter<ExpertAdapter.ViewHolder> {

    private Context context;
    private List<Expert> experts;
    private OnItemSelect onItemSelect;

    public ExpertAdapter(Context context, List<Expert> experts, OnItemSelect onItemSelect) {
        this.context = context;
        this.experts = experts;
        this.onItemSelect = onItemSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterExpertBinding binding = AdapterExpertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Expert expert = experts.get(position);
        holder.binding.tvMobile.setText(expert.getName());
        // Both listeners are set again on every bind because recycled holders are reused for other
        // positions. Each lambda captures the Expert of the current position.
        holder.binding.imgRemove.setOnClickListener(view -> onItemSelect.onRemoveExpert(expert));
        holder.itemView.setOnClickListener(view -> onItemSelect.onOpenExpert(expert));
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AdapterExpertBinding binding;

        public ViewHolder(@NonNull AdapterExpertBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * There are two callbacks: a tap on the remove icon and a tap anywhere else on the row.
     */
    public interface OnItemSelect {
        void onOpenExpert(Expert expert);

        void onRemoveExpert(Expert expert);
    }
}
