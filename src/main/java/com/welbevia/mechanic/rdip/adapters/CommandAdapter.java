/*
 * Lists commands by their Fa name and sends a tapped row to one of the two OnItemSelect callbacks.
 * A command with sub-commands opens its sub-command list, and any other command is reported as a
 * single selection with its id and type. Rows are inflated through the adapter_command view
 * binding. The adapter reads the list it was given directly, so getItemCount follows that list's
 * size.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterCommandBinding;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.db.DatabaseModel.SubCommand;

import java.util.List;

public class CommandAdapter extends RecyclerView.Adapter<CommandAdapter.ViewHolder> {

    private List<Command> commands;
    private OnItemSelect onItemSelect;
    public CommandAdapter(List<Command> commands , OnItemSelect onItemSelect) {
        this.commands = commands;
        this.onItemSelect = onItemSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCommandBinding binding = AdapterCommandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int itemPosition) {
        holder.binding.tvCommand.setText(commands.get(itemPosition).getCommandNameFa());

        holder.binding.llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasSubCommand picks the branch. When it is true, onShowSubCommands gets the id,
                // the name and the SubCommand list. When it is false, onItemSelected gets the id,
                // the type and the name.
                if(commands.get(itemPosition).hasSubCommand()){
                    onItemSelect.onShowSubCommands(commands.get(itemPosition).getId(), commands.get(itemPosition).getCommandNameFa(), commands.get(itemPosition).getSubCommands());
                }else{
                    onItemSelect.onItemSelected(commands.get(itemPosition).getId(),commands.get(itemPosition).getType(),commands.get(itemPosition).getCommandNameFa());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return commands.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterCommandBinding binding;

        public ViewHolder(@NonNull AdapterCommandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the two kinds of tap. Both callbacks carry the command id and its Fa name, so the
     * receiver can act on either one without going back to the list.
     */
    public interface OnItemSelect{
        void onItemSelected(int id, int commandType, String commandName);
        void onShowSubCommands(int id, String name, List<SubCommand> commands);
    }
}
