/*
 * Lists plain strings, one text row each, and reports the tapped row's index through
 * OnParameterClickListener. LogAdapter builds one of these per log row and pairs that index with
 * its own row position.
 */
package com.welbevia.mechanic.schedule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

public class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.ViewHolder> {

    private final List<String> items;

    private final OnParameterClickListener listener;

    public LogsAdapter(List<String> items, OnParameterClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_logs, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambda captures the position given to this bind. With a null listener, taps do
        // nothing.
        holder.tvRootCommandTitle.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParameterClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRootCommandTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRootCommandTitle = itemView.findViewById(R.id.tvRootCommandTitle);
        }
    }

    public interface OnParameterClickListener {
        void onParameterClick(int position);
    }
}
