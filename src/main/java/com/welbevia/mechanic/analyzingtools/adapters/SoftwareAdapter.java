/*
 * Lists SaipaSoftware entries in a RecyclerView, showing each item's name and a coloured ownership
 * status. The ownership flag is a nullable Boolean, so binding picks one of three label-and-colour
 * pairs. The context passed to the constructor is used to resolve those colours.
 */
package com.welbevia.mechanic.analyzingtools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AdapterInterfaceSoftwareBinding;
import com.welbevia.mechanic.retrofit.models.datamodels.SaipaSoftware;

import java.util.List;

public class SoftwareAdapter extends RecyclerView.Adapter<SoftwareAdapter.ViewHolder> {

    private Context context;
    private List<SaipaSoftware> softwares;

    public SoftwareAdapter(Context context, List<SaipaSoftware> softwares) {
        this.context = context;
        this.softwares = softwares;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterInterfaceSoftwareBinding binding = AdapterInterfaceSoftwareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaipaSoftware software = softwares.get(position);
        // There are three cases: null gives the red label, true the green one, and false the
        // orange one. Null must be checked first, because unboxing a null Boolean in the inner if
        // would throw a NullPointerException.
        if(software.getCustomerOwnerShip() != null) {
            if (software.getCustomerOwnerShip()) {
                // Both the colour and the text are set in every branch, so a recycled holder never
                // keeps the status of the item it showed before.
                holder.binding.tvCustomerOwnerShip.setTextColor(ContextCompat.getColor(context, R.color.color_green_82));
                holder.binding.tvCustomerOwnerShip.setText("خریداری شده");
            } else {
                holder.binding.tvCustomerOwnerShip.setTextColor(ContextCompat.getColor(context, R.color.color_orange_28));
                holder.binding.tvCustomerOwnerShip.setText("بسته ناقص");
            }
        } else {
            holder.binding.tvCustomerOwnerShip.setTextColor(ContextCompat.getColor(context, R.color.color_red_3c));
            holder.binding.tvCustomerOwnerShip.setText("خریداری نشده");
        }
        holder.binding.tvName.setText(software.getName());
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the size returned here follows any change the owner
        // makes to it.
        return softwares.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AdapterInterfaceSoftwareBinding binding;

        public ViewHolder(@NonNull AdapterInterfaceSoftwareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
