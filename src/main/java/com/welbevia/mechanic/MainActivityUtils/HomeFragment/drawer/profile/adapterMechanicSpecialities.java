/*
 * Turns a list of speciality models into RecyclerView rows, one item_mechanic_speciality row per
 * entry, each showing only its speciality text. The list reference is stored as passed, so its
 * size is the item count. Every position reports view type 1 and uses the single viewholder kind.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

public class adapterMechanicSpecialities extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<datamodelMechanicSpecialities> datamodels;
    private Context context;

    public adapterMechanicSpecialities(Context context, List<datamodelMechanicSpecialities> datamodel)
    {
        this.context=context;
        datamodels=datamodel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mechanic_speciality, parent, false);

        return new viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The check guards the cast; onCreateViewHolder only ever creates viewholder, so it always
        // passes.
        if (holder instanceof viewholder)
        {
            ((viewholder) holder).tv_speciality.setText(datamodels.get(position).getSpeciality());
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return 1;
    }

    static class viewholder extends RecyclerView.ViewHolder
    {
        TextView tv_speciality;
        viewholder(View itemView)
        {
            super(itemView);
            // Looked up once per holder so that each bind sets the text without searching the view
            // tree.
            tv_speciality = itemView.findViewById(R.id.tv_speciality);
        }
    }
}
