/*
 * Shows a list of car entries as toggleable tiles in a RecyclerView, each tile inflated from
 * item_register. On each bind, a selected entry is painted green with white text and fades in,
 * while any other entry gets a bordered background with black text. A tap flips the entry's
 * selected flag, repaints and fades the tile, and then passes the whole list to the registered
 * ListItemListener. The list is shared with the caller and changed in place, so the caller sees
 * every selection change. Taps do nothing until setListItemListener has been called.
 */
package com.welbevia.mechanic.register.utils.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welbevia.mechanic.R;

import java.util.List;

public class adapterAcceptableCars extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; the click handler writes selection flags straight into these
     * objects.
     */
    private List<datamodelAcceptableCars> datamodels;
    public ListItemListener listItemListener;
    private Context context;

    public adapterAcceptableCars(Context context,List<datamodelAcceptableCars> datamodel) {
        this.datamodels = datamodel;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_register, parent, false);
        return new viewholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewholder viewholder = (viewholder) holder;
        viewholder.tv_value.setText(datamodels.get(position).getCar());
        // This runs on every bind, so a selected tile replays its 500 ms fade each time it is
        // bound again, such as after scrolling back into view.
        if(datamodels.get(position).isSelected()){
            viewholder.rl.setBackground(context.getResources().getDrawable(R.drawable.box_green_r13));
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .repeat(0)
                    .playOn(viewholder.rl);
            viewholder.tv_value.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewholder.rl.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_border2));
            viewholder.tv_value.setTextColor(context.getResources().getColor(android.R.color.black));
        }
        // The click handler uses the position passed to this bind call to reach the model, and the
        // holder captured here to repaint the tile.
        viewholder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored completely and the selection flag stays
                // as it was.
                if (listItemListener != null) {
                    // Despite its name, newVal holds the old flag: false means the tile was
                    // unselected, so it becomes true and is painted green with white text.
                    boolean newVal = datamodels.get(position).isSelected();
                    datamodels.get(position).setSelected(!newVal);
                    if(!newVal){
                        ((viewholder) holder).rl.setBackground(context.getResources().getDrawable(R.drawable.box_green_r13));
                        ((viewholder) holder).tv_value.setTextColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((viewholder) holder).rl.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_border2));
                        ((viewholder) holder).tv_value.setTextColor(context.getResources().getColor(android.R.color.black));
                    }
                    // The shorter 250 ms fade follows the repaint, so the new colours fade in.
                    YoYo.with(Techniques.FadeIn)
                            .duration(250)
                            .repeat(0)
                            .playOn(((viewholder) holder).rl);
                    // The listener receives the full list, in which the tapped entry's flag has
                    // already been flipped.
                    listItemListener.onItemClickListener(datamodels);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    public interface ListItemListener {
        void onItemClickListener(List<datamodelAcceptableCars> data);
    }

    public void setListItemListener(ListItemListener listItemListender) {
        this.listItemListener = listItemListender;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so one holder layout serves the whole list.
        return 1;
    }

    /**
     * Caches the text and container views of item_register, so binding avoids repeated
     * findViewById calls.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        private TextView tv_value;
        private RelativeLayout rl;


        viewholder(@NonNull View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
            rl = itemView.findViewById(R.id.rl);
        }
    }
}
