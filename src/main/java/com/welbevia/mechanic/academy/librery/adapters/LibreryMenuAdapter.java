/*
 * Shows a list of CarManufacturer rows whose labels are looked up in the database by id and
 * language code on every bind and again on every tap. The constructor gets the shared
 * DatabaseAccess and opens it, so these lookups run on whatever thread binds the rows. A tap
 * passes the manufacturer id and its localized name to the listener installed through
 * setClickListener; until one is set, taps do nothing.
 */
package com.welbevia.mechanic.academy.librery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterLibreryMenuBinding;
import com.welbevia.mechanic.rayanActivation.Menu.ManufactureViewAdapter;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;

import java.util.List;

/**
 * Lists car manufacturers for the wiring library, each named from the ECU database in the given
 * language. A tap reports the manufacturer's id and name, as ManufactureViewAdapter does.
 */
public class LibreryMenuAdapter extends RecyclerView.Adapter<LibreryMenuAdapter.ViewHolder> {

    private final List<CarManufacturer> mData;
    private final DatabaseAccess db;
    private final int lang;
    private ManufactureViewAdapter.ItemClickListener mClickListener;

    public LibreryMenuAdapter(Context context, List<CarManufacturer> data, int lang) {
        this.mData = data;
        this.lang = lang;
        db = DatabaseAccess.getInstance(context);
        db.open();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterLibreryMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvCompanyName.setText(nameOf(mData.get(position)));
        holder.binding.rl.setOnClickListener(v -> {
            // The position is read at tap time, so inserts or removals since the bind don't report
            // the wrong manufacturer; taps that see NO_POSITION are dropped.
            int current = holder.getAdapterPosition();
            if (mClickListener != null && current != RecyclerView.NO_POSITION) {
                CarManufacturer item = mData.get(current);
                mClickListener.onManufactureItemClick(item.getID(), nameOf(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setClickListener(ManufactureViewAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Each call queries the database again with no caching, so the label on screen and the name
     * reported on tap come from two separate lookups with the same id and lang.
     */
    private String nameOf(CarManufacturer item) {
        return db.getCarManufactoerString(item.getID(), lang).getString();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterLibreryMenuBinding binding;

        ViewHolder(AdapterLibreryMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
