/*
 * Binds a list of datamodelStep2 items to rows that show each item's title, and reports a tapped
 * row's item to a ListItemListener. Each row is built from the item_activation_step5 layout with a
 * single view type. The listener comes from setListItemListener or the public field, and it has to
 * be set before the first tap.
 */
package com.welbevia.mechanic.rayanActivation.step5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.step2.datamodelStep2;

import java.util.List;

public class adapterStep5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<datamodelStep2> datamodels;
    /**
     * Public as well as settable through setListItemListener; it stays null until one of them
     * assigns it.
     */
    public ListItemListener listItemListener;

    public adapterStep5(Context context, List<datamodelStep2> datamodel) {
        this.context = context;
        // Keeps the caller's list reference with no copy, so later changes to that list show up in
        // getItemCount and binding.
        this.datamodels = datamodel;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activation_step5, parent, false);
        return new viewholder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // onCreateViewHolder only builds viewholder instances, so this check passes for every
        // holder of this adapter.
        if (holder instanceof viewholder) {
            final viewholder viewholders = (viewholder) holder;
            viewholders.tv_vehicle_name.setText(datamodels.get(position).getTitle());

            viewholders.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the position captured at bind time, so after the list changes the
                    // adapter has to be notified and rebound for the tap to report the right item.
                    listItemListener.onItemClickListener(datamodels.get(position));
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    /**
     * Caches the title view and the clickable root layout once per row, so binding skips repeated
     * lookups.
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


    public interface ListItemListener {
        void onItemClickListener(datamodelStep2 dataModel);
    }

    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns a constant because one layout serves every row.
        return 1;
    }
}
