/*
 * Binds a list of InterfaceData entries into RecyclerView rows, each showing a fixed text prefix
 * plus the model, and the serial number. Every tap in a row goes to the OnItemSelect callback with
 * that row's serial number (and the model for hardware info), so the adapter itself starts no
 * screens. Ownership decides two things: whether the remove icon and the manage-users entry call
 * their real handlers or onDisableItem, and which colour scheme the manage-users entry gets.
 */
package com.welbevia.mechanic.minidashboard.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.databinding.AdapterDeviceBinding;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    /**
     * Used only while binding, to resolve the drawables and colours for the manage-users entry.
     */
    private Context context;
    /**
     * Held by reference and read on every bind and count, so the caller must notify the adapter
     * after changing the list or the rows go stale.
     */
    private List<InterfaceData> interfaces;
    private OnItemSelect onItemSelect;

    public DeviceAdapter(Context context , List<InterfaceData> interfaces , OnItemSelect onItemSelect) {
        this.context = context;
        this.interfaces = interfaces;
        this.onItemSelect = onItemSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params are applied.
        AdapterDeviceBinding binding = AdapterDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners below capture this item, so every listener is set again on each bind;
        // otherwise a recycled holder would report the serial of the row it last showed.
        InterfaceData interfaceData=interfaces.get(position);

        holder.binding.tvInterfaceModel.setText("عیب یاب "+interfaceData.getModel());
        holder.binding.tvInterfaceSn.setText(interfaceData.getSn());

        holder.binding.llHardwareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect.onHwInfo(interfaceData.getSn(),interfaceData.getModel());
            }
        });

        holder.binding.llShowSoftware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect.onSoftwareInfo(interfaceData.getSn());
            }
        });

        holder.binding.llReportProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect.onSubmitTicket(interfaceData.getSn());
            }
        });

        holder.binding.imgRemoveClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owners get onRemoveClient with the serial; for anyone else the tap only produces
                // onDisableItem.
                if(interfaceData.isOwner()) onItemSelect.onRemoveClient(interfaceData.getSn());
                else onItemSelect.onDisableItem();
            }
        });

        // Both branches set the background, text colour, click listener and arrow tint, so a
        // holder reused from an owner row never keeps the owner styling or the active handler.
        if(interfaceData.isOwner()){
            holder.binding.llManageUsers.setBackground(context.getDrawable(R.drawable.shape_bg_item_color_purple));
            holder.binding.tvManageUsers.setTextColor(ContextCompat.getColor(context, R.color.color_purple_C8));
            holder.binding.llManageUsers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelect.onManageUsers(interfaceData.getSn());
                }
            });
            holder.binding.imgArrowManageUsers.setColorFilter(ContextCompat.getColor(context, R.color.color_purple_C8), PorterDuff.Mode.SRC_IN);
        }else{
            holder.binding.tvManageUsers.setTextColor(ContextCompat.getColor(context, R.color.color_gray_BD));
            holder.binding.llManageUsers.setBackground(context.getDrawable(R.drawable.shape_bg_transparent_gray2));
            holder.binding.llManageUsers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   onItemSelect.onDisableItem();
                }
            });
            holder.binding.imgArrowManageUsers.setColorFilter(ContextCompat.getColor(context, R.color.color_gray_BD), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list gives no rows.
        return interfaces.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views without looking them
     * up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AdapterDeviceBinding binding;

        public ViewHolder(@NonNull AdapterDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks identify a device by serial number; onDisableItem carries no data and is what
     * non-owner taps on owner-only actions produce.
     */
    public interface OnItemSelect{
        void onHwInfo(String sn , String model);
        void onSoftwareInfo(String sn);
        void onSubmitTicket(String sn);
        void onManageUsers(String sn);
        void onRemoveClient(String sn);
        void onDisableItem();
    }
}
