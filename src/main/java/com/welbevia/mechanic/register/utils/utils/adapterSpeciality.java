/*
 * Shows a list of specialities as selectable tiles, using the same item_register layout and
 * colours as the car list. Binding paints selected entries green with white text and fades them
 * in, and paints all others with a border and black text. Tapping a tile flips the entry's
 * selected flag in the shared list, repaints the tile, notifies the ListItemListener with the
 * whole list and then plays a short fade. The list passed to the constructor is the only state and
 * is changed in place. No tap has any effect until a listener has been registered.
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

public class adapterSpeciality extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list; selection changes written here are visible to whoever created the
     * adapter.
     */
    private List<datamodelSpecialities> datamodels;
    public ListItemListener listItemListener;
    private Context context;

    public adapterSpeciality(Context context, List<datamodelSpecialities> datamodel) {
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
        viewholder.tv_value.setText(datamodels.get(position).getSpeciality());
        // Selected entries replay the 500 ms fade on each bind, not only when first shown.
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
        viewholder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection cannot change until setListItemListener has supplied a listener.
                if (listItemListener != null) {
                    // newVal holds the value before the flip; for example, true becomes false and
                    // the tile returns to its bordered, black-text look.
                    boolean newVal = datamodels.get(position).isSelected();
                    datamodels.get(position).setSelected(!newVal);
                    if(!newVal){
                        ((viewholder) holder).rl.setBackground(context.getResources().getDrawable(R.drawable.box_green_r13));
                        ((viewholder) holder).tv_value.setTextColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((viewholder) holder).rl.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_border2));
                        ((viewholder) holder).tv_value.setTextColor(context.getResources().getColor(android.R.color.black));
                    }
                    // Here the listener is called before the fade starts, and it receives the list
                    // with the flag already updated.
                    listItemListener.onItemClickListener(datamodels);
                    YoYo.with(Techniques.FadeIn)
                            .duration(250)
                            .repeat(0)
                            .playOn(((viewholder) holder).rl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the list size live, so any rows added to the shared list appear once
        // RecyclerView is told to refresh.
        return datamodels.size();
    }

    public interface ListItemListener {
        void onItemClickListener(List<datamodelSpecialities> data);
    }

    public void setListItemListener(ListItemListener listItemListender) {
        this.listItemListener = listItemListender;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type of 1 is reported for every position.
        return 1;
    }

    /**
     * Holds the tile's label and its clickable container, both looked up once from item_register.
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
