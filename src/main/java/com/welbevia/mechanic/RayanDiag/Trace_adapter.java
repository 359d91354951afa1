/*
 * Renders trace records in a RecyclerView, one TraceWidgetBinding row per tracedata item, and
 * reports a tapped row's item to the caller. The caller supplies the list and an optional click
 * listener at construction. The list is read by position on every bind, so its size and order
 * decide what is shown.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.model.tracedata;
import com.welbevia.mechanic.databinding.TraceWidgetBinding;

import java.util.List;

public class Trace_adapter extends RecyclerView.Adapter<Trace_adapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes appear only after it notifies the
     * adapter.
     */
    private final List<tracedata> mData;
    private final LayoutInflater mInflater;
    /**
     * May be null, in which case row taps are ignored.
     */
    private final OnTraceClickListener listener;

    public interface OnTraceClickListener {
        void onTraceClick(tracedata item);
    }

    Trace_adapter(Context context, List<tracedata> data, OnTraceClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TraceWidgetBinding binding = TraceWidgetBinding.inflate(mInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        tracedata item = mData.get(position);
        holder.binding.tvTitle.setText("کد پذیرش:  " + item.getReceptionCode());
        holder.binding.tvCar.setText(item.getcar());
        holder.binding.tvEcu.setText(item.getecu());

        holder.binding.tvReceiveDate.setText(item.getRecTime());
        holder.binding.tvSentDate.setText(item.getLogTime());
        // An empty VIN hides the whole VIN row. Both branches set the visibility because a
        // recycled holder keeps whatever state the previous item left on it.
        if (item.getVincode().equals("")) {
            holder.binding.llVinCode.setVisibility(View.GONE);
        } else {
            holder.binding.llVinCode.setVisibility(View.VISIBLE);
            holder.binding.tvVinCode.setText(item.getVincode());
        }
        // A send time of exactly "--" selects the black title, the hidden tick and the plain
        // border. Any other value selects the green title, the visible tick and the green borders.
        // Every property is set in both branches for the same recycling reason.
        if (item.getSenTime().equals("--")) {
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
            holder.binding.llTick.setVisibility(View.GONE);
            holder.binding.llRoot.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_btn_border2));
            holder.binding.rlTitle.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_btn_border2));
        } else {
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorSecondaryDark));
            holder.binding.llTick.setVisibility(View.VISIBLE);
            holder.binding.llRoot.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_bg_border_green));
            holder.binding.rlTitle.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_bg_border_green2));
        }
        // The lambda captures this item rather than the position, so a tap reports the record that
        // was bound to the row at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTraceClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the binding so each bind reaches the row's views without repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TraceWidgetBinding binding;

        ViewHolder(TraceWidgetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
