/*
 * Shows a list of datamodelStep2 items as rows that show only a title, and forwards a tapped row's
 * item to a listener. Rows are inflated from item_activation_step2 and all share one view type.
 * setListItemListener must be called before rows can be tapped, as onClick calls the listener
 * without a null check.
 */
package com.welbevia.mechanic.rayanActivation.step2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

public class adapterStep2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<datamodelStep2> datamodels;
    public ListItemListener listItemListener;


    public adapterStep2(Context context, List<datamodelStep2> datamodel) {
        this.context = context;
        this.datamodels = datamodel;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activation_step2, viewGroup, false);
        return new viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof viewholder) {
            ((viewholder) viewHolder).tv_vehicle_name.setText(datamodels.get(i).getTitle());
            ((viewholder) viewHolder).rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item at the position captured when this row was bound; if the
                    // list changes without being rebound, this index can be stale or out of range.
                    listItemListener.onItemClickListener(datamodels.get(i));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current size of the list given to the constructor, so items added to that list
        // count once the adapter is told to refresh.
        return datamodels.size();
    }

    public void setListItemListener(ListItemListener listItemListener){
        this.listItemListener= listItemListener ;
    }
    public interface ListItemListener {
        void onItemClickListener(datamodelStep2 datamodel);

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Caches the title and clickable container views found in the inflated row.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        TextView tv_vehicle_name;
        RelativeLayout rl;

        viewholder(View itemView) {
            super(itemView);
            tv_vehicle_name = itemView.findViewById(R.id.tv_vehicle_name);
            rl = itemView.findViewById(R.id.rl);
        }
    }





}
