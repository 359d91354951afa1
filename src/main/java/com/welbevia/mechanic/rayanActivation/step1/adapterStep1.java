/*
 * Shows a list of datamodelStep1 items in a RecyclerView, one row per item with its title and a
 * remotely loaded image, and passes a tapped row's item to a listener. The caller builds the
 * adapter with the list, then must call setListItemListener before any row is tapped, since the
 * click handler calls the listener without a null check. The list is kept as passed in and not
 * copied, so the adapter shows whatever it holds at bind time.
 */
package com.welbevia.mechanic.rayanActivation.step1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.welbevia.mechanic.R;

import java.util.List;

public class adapterStep1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<datamodelStep1> datamodels;
    public ListItemListener listItemListener;


    public adapterStep1(Context context, List<datamodelStep1> datamodel) {
        this.context = context;
        this.datamodels = datamodel;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activation_step1, viewGroup, false);
        return new viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof viewholder) {
            ((viewholder) viewHolder).tv_company_name.setText(datamodels.get(i).getTitle());
            try {
                // Glide builds the image address by appending the item's image value to a fixed
                // base path; any exception thrown while starting the load is swallowed, so the
                // title still shows.
                Glide.with(viewHolder.itemView.getContext()).load("https://backend.example/api/test/uploads/companies/" + datamodels.get(i).getImage()).into(((viewholder) viewHolder).img_company);
            } catch (Exception e) {
            }

            ((viewholder) viewHolder).rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position i captured when this row was bound, so if items are
                    // inserted or removed without rebinding, a tap can report a different item or
                    // go out of range.
                    listItemListener.onItemClickListener(datamodels.get(i));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    public void setListItemListener(ListItemListener listItemListener){
        this.listItemListener= listItemListener ;
    }
    public interface ListItemListener {
        void onItemClickListener(datamodelStep1 datamodel);

    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, so the instanceof check in onBindViewHolder matches every
        // holder made by onCreateViewHolder.
        return 1;
    }

    /**
     * Holds the row's title, image and clickable container views, found once per inflated row so
     * binding does not repeat findViewById.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        TextView tv_company_name;
        RoundedImageView img_company;
        RelativeLayout rl;

        viewholder(View itemView) {
            super(itemView);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            img_company = itemView.findViewById(R.id.img_company);
            rl = itemView.findViewById(R.id.rl);
        }
    }





}
