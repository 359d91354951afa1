/*
 * Shows a list of sub-commands by name and reports a tap to the OnItemSelect callback. Items whose
 * isGobdMenuMode is true report only their getGobdMenuCommandIndex value. All other items report
 * id, command type and name. The list given to the constructor is kept by reference and indexed
 * directly by row position.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterSubCommandBinding;
import com.galtatec.hardware.db.DatabaseModel.SubCommand;

import java.util.List;

public class    SubCommandAdapter extends RecyclerView.Adapter<SubCommandAdapter.ViewHolder> {

    /**
     * Kept as given; the row count and the click data are read from it each time they are needed.
     */
    private List<SubCommand> subCommands;
    private OnItemSelect onItemSelect;

    private AdapterSubCommandBinding binding;


    public SubCommandAdapter(List<SubCommand> subCommands, OnItemSelect onItemSelect) {
        this.subCommands = subCommands;
        this.onItemSelect = onItemSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSubCommandBinding binding = AdapterSubCommandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * A new listener is set on every bind because recycled holders would otherwise keep the
     * previous row's listener. The listener captures itemPosition and reads subCommands at tap
     * time, so it reports whatever item sits at that index then.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int itemPosition) {

        holder.binding.tvSubCommand.setText(subCommands.get(itemPosition).getCommandName());

        if (subCommands.get(itemPosition).isGobdMenuMode()) {
            holder.binding.llSubCommand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelect.onSubCommandGobdMenuSelect(subCommands.get(itemPosition).getGobdMenuCommandIndex());
                }
            });
        } else {
            holder.binding.llSubCommand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelect.onSubCommandSelect(subCommands.get(itemPosition).getId(), subCommands.get(itemPosition).getCommandType(), subCommands.get(itemPosition).getCommandName());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return subCommands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AdapterSubCommandBinding binding;

        public ViewHolder(AdapterSubCommandBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Exactly one of the two methods is called per tap, chosen by the item's isGobdMenuMode flag.
     */
    public interface OnItemSelect {
        void onSubCommandSelect(int subCommandId, int commandType, String commandName);

        void onSubCommandGobdMenuSelect(int subCommandIndex);

    }
}
