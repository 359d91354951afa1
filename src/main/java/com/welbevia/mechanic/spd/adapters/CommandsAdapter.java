/*
 * Shows a list of diagnostic commands, one row each labelled with the command's getNameFa() text,
 * and turns a row tap into one of two listener calls. A command whose hasSubCommand() is true is
 * reported with its ID, name and sub-command list so the caller can open them. Any other command
 * is reported as itself, to be run directly. The adapter keeps the caller's list by reference and
 * has no method to replace it.
 */
package com.welbevia.mechanic.spd.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.AdapterCommandBinding;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.diag.SubCommand;

import java.util.ArrayList;
import java.util.List;

public class CommandsAdapter extends RecyclerView.Adapter<CommandsAdapter.ViewHolder> {

    private ArrayList<Command> commands;
    private OnCommandClickListener listener;

    /**
     * Receives row taps; exactly one of the two methods is called per tap, chosen by
     * hasSubCommand().
     */
    public interface OnCommandClickListener {
        void onCommandClick(Command command);
        void onShowSubCommands(long parentID, String parentName, List<SubCommand> subCommands);
    }

    public CommandsAdapter(ArrayList<Command> commands, OnCommandClickListener listener) {
        this.commands = commands;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterCommandBinding binding = AdapterCommandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Command command = commands.get(position);
        holder.binding.tvCommand.setText(command.getNameFa());
        holder.binding.getRoot().setOnClickListener(v -> {
            // A null listener makes taps do nothing rather than throw.
            if (listener != null) {
                if (command.hasSubCommand()) {
                    // Show sub-commands
                    listener.onShowSubCommands(command.getID(), command.getNameFa(), command.getSubCommands());
                } else {
                    // Direct command execution
                    listener.onCommandClick(command);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return commands.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterCommandBinding binding;

        public ViewHolder(AdapterCommandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
