/*
 * Shows each item's ECU name in a row inflated from item_ecu_connection, and on a tap hands that
 * row's item to the listener stored by setListItemListener. The list given to the constructor is
 * kept by reference, not copied, and getItemCount reads its size on every call.
 */
package com.welbevia.mechanic.rayanActivation.stepOne.EcuConnectionFragmentUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

/**
 * Lists a driver's activated ECUs by name and reports a tapped row to the listener set through
 * setListItemListener.
 */
public class adapterEcuConnection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items are only read here, never added or removed, which the wildcard element type allows.
     */
    private List<? extends datamodelEcuConnection.Items> datamodels;
    public ListItemListener listItemListener;

    public adapterEcuConnection(List<? extends datamodelEcuConnection.Items> datamodel) {
        this.datamodels = datamodel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ecu_connection, viewGroup, false);
        return new viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // Only holders made by onCreateViewHolder are bound; the check guards the cast to the
        // inner viewholder class.
        if (viewHolder instanceof viewholder) {
            ((viewholder) viewHolder).tvEcuName.setText(datamodels.get(i).getEcu_name());
            // The listener field is read when the row is tapped, not when it is bound, so a
            // listener set after binding still gets taps; the item passed is the one at the
            // position i the row was bound with.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItemListener.onItemClickListener(datamodels.get(i));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public interface ListItemListener {
        void onItemClickListener(datamodelEcuConnection.Items item);
    }

    static class viewholder extends RecyclerView.ViewHolder {
        TextView tvEcuName;

        viewholder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, so binding does not search the layout
            // again.
            tvEcuName = itemView.findViewById(R.id.tvEcuName);
        }
    }
}
