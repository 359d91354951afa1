/*
 * Lists the sub-commands of one command by name and routes a tap in one of two ways. A sub-command
 * in GOBD menu mode is reported only by its menu command index. Any other is reported as the
 * SubCommand object itself. The list and listener are kept as given, and the listener is called
 * without a null check, so it must not be null.
 */
package com.welbevia.mechanic.spd.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterSubCommandBinding;
import com.galtatec.spd.diag.SubCommand;

import java.util.List;

public class SubCommandAdapter extends RecyclerView.Adapter<SubCommandAdapter.ViewHolder> {

    private List<SubCommand> subCommands;
    private OnItemSelect onItemSelect;

    /**
     * Only one of the two methods runs per tap, picked by isGobdMenuMode().
     */
    public interface OnItemSelect {
        void onSubCommandSelect(SubCommand subCommand);
        void onSubCommandGobdMenuSelect(int commandIndex);
    }

    public SubCommandAdapter(List<SubCommand> subCommands, OnItemSelect onItemSelect) {
        this.subCommands = subCommands;
        this.onItemSelect = onItemSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterSubCommandBinding binding = AdapterSubCommandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.tvSubCommand.setText(subCommands.get(position).getCommandName());
        if (subCommands.get(position).isGobdMenuMode()){
            // The mode is chosen at bind time, while the item is read from the list at tap time
            // using the bound position.
            holder.binding.llSubCommand.setOnClickListener(view -> onItemSelect.onSubCommandGobdMenuSelect(subCommands.get(position).getGobdMenuCommandIndex()));
        }else{
            holder.binding.llSubCommand.setOnClickListener(view -> onItemSelect.onSubCommandSelect(subCommands.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return subCommands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AdapterSubCommandBinding binding;

        public ViewHolder(AdapterSubCommandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
