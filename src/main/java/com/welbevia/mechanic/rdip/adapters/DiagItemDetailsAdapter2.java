/*
 * Lists commands by their Fa name in the adapter_diag_item_details layout. A tapped row's id, type
 * and name go to OnItemSelect.onItemSelected. Every row goes straight to that one callback, with
 * no check for sub-commands.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

public class DiagItemDetailsAdapter2 extends RecyclerView.Adapter<DiagItemDetailsAdapter2.ViewHolder> {
    private List<Command> commands;
    private OnItemSelect onItemSelect;

    public DiagItemDetailsAdapter2(List<Command> commands , OnItemSelect onItemSelect) {
        this.commands = commands;
        this.onItemSelect = onItemSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_diag_item_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int itemPosition) {
        holder.tvCommand.setText(commands.get(itemPosition).getCommandNameFa());
        // The click reads commands.get(itemPosition) at tap time, using the position kept from
        // this bind.
        holder.layoutDiagItemDeatils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback takes long values, so the id and type from the Command getters are
                // widened to long before they are passed on.
                onItemSelect.onItemSelected(commands.get(itemPosition).getId(),commands.get(itemPosition).getType(),commands.get(itemPosition).getCommandNameFa());
            }
        });

    }

    @Override
    public int getItemCount() {
        return commands.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCommand;
        LinearLayout layoutDiagItemDeatils;

        public ViewHolder(View itemView) {
            super(itemView);
            // layoutDiagItemDeatils is bound to the layoutDiagItemDetails view id and is the row's
            // click target set in onBindViewHolder.
            tvCommand = itemView.findViewById(R.id.tvCommand);
            layoutDiagItemDeatils = itemView.findViewById(R.id.layoutDiagItemDetails);
        }
    }

    /**
     * Callback for a chosen command. id and commandType come from Command.getId and
     * Command.getType.
     */
    public interface OnItemSelect{
        public void onItemSelected(long id,long commandType, String commandName);
    }
}
