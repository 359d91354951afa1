/*
 * Lists general OBD buttons by their ECU type title, using the adapter_general_obd layout. On a
 * tap, it passes that button's response command to OnGeneralObdSelect. getItemViewType returns
 * TYPE_NONE for every position, so all rows share the one layout built in onCreateViewHolder.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.galtatec.hardware.model.GeneralObdButtonModel;

import java.util.List;

public class GeneralobdAdapter extends RecyclerView.Adapter<GeneralobdAdapter.ViewHolder> {
    int TYPE_NONE = 0;
    int TYPE_FOOTER = 1;

    private List<GeneralObdButtonModel> generalObds;
    private OnGeneralObdSelect onGeneralObdSelect;
    private Context context;

    /**
     * Holds the caller's button list itself, so getItemCount and each bind follow whatever that
     * list contains.
     */
    public GeneralobdAdapter(Context context, List<GeneralObdButtonModel> generalObds, OnGeneralObdSelect onGeneralObdSelect) {
        this.context = context;
        this.generalObds = generalObds;
        this.onGeneralObdSelect = onGeneralObdSelect;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEcuTypeTitle;
        RelativeLayout rlEcuType;

        public ViewHolder(View v) {
            super(v);
            // itemView is the view passed to super, so this lookup and the one through v search
            // the same row.
            rlEcuType = itemView.findViewById(R.id.rlEcuType);
            tvEcuTypeTitle = v.findViewById(R.id.tvName);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_general_obd, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int itemPosition) {
        holder.tvEcuTypeTitle.setText(generalObds.get(itemPosition).getGeneralObdEcuTypeTitle());
        holder.rlEcuType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the response command of the model at the position kept from this bind, at
                // the moment the row is tapped.
                onGeneralObdSelect.onGeneralObdConnect(generalObds.get(itemPosition).getResponseCommand());
            }
        });
    }

    @Override
    public int getItemCount() {
        return generalObds.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NONE;
    }

    /**
     * Callback for a chosen button. responseCommand is the value from
     * GeneralObdButtonModel.getResponseCommand.
     */
    public interface OnGeneralObdSelect {
        public void onGeneralObdConnect(int responseCommand);
    }
}
