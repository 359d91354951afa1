/*
 * Binds a list of speciality entries to a RecyclerView, inflating one item_mechanic_speciality row
 * per entry and writing the entry's speciality text into that row's TextView. The list passed to
 * the constructor is kept by reference, and its size is the item count, so it must not be null.
 */
package com.welbevia.mechanic.repairShop.drawer.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

public class adapterMechanicSpecialities extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<datamodelMechanicSpecialities> datamodels;
    private Context context;

    public adapterMechanicSpecialities(Context context, List<datamodelMechanicSpecialities> datamodel
    ) {
        this.context = context;
        this.datamodels = datamodel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mechanic_speciality, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns a viewholder and every position reports type 1, so
        // this check always passes.
        if (holder instanceof viewholder) {
            ((viewholder) holder).tv_speciality.setText(datamodels.get(position).getSpeciality());
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    static class viewholder extends RecyclerView.ViewHolder {
        TextView tv_speciality;

        viewholder(@NonNull View itemView) {
            super(itemView);
            tv_speciality = itemView.findViewById(R.id.tv_speciality);
        }

    }
}
