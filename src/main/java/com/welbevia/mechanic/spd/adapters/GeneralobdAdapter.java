/*
 * Shows one row per general OBD button model, labelled with its ECU type title, and reports a tap
 * on the row's layout as that model's response command. Rows are inflated from the
 * adapter_general_obd layout and their views are found with findViewById rather than view binding.
 * Every position reports the same view type. The adapter keeps the caller's list by reference and
 * offers no way to replace it.
 */
package com.welbevia.mechanic.spd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.galtatec.spd.datamodels.GeneralObdButtonModel;

import java.util.List;

public class GeneralobdAdapter extends RecyclerView.Adapter<GeneralobdAdapter.ViewHolder> {

    int TYPE_FOOTER = 1;
    int TYPE_NONE = 0;

    private List<GeneralObdButtonModel> generalObds;
    private Context context;
    private OnGeneralObdSelect onGeneralObdSelect;

    /**
     * The click handler calls this directly with getResponseCommand() of the tapped item, so the
     * listener given to the constructor must not be null.
     */
    public interface OnGeneralObdSelect {
        void onGeneralObdConnect(int generalObdCommand);
    }

    public GeneralobdAdapter(Context context, List<GeneralObdButtonModel> generalObds, OnGeneralObdSelect onGeneralObdSelect) {
        this.context = context;
        this.generalObds = generalObds;
        this.onGeneralObdSelect = onGeneralObdSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_general_obd, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is captured at bind time, so a tap reads whatever item sits at that index
        // of the list when the tap happens.
        final int itemPosition = position;
        holder.tvEcuTypeTitle.setText(generalObds.get(itemPosition).getGeneralObdEcuTypeTitle());
        holder.rlEcuType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGeneralObdSelect.onGeneralObdConnect(generalObds.get(itemPosition).getResponseCommand());
            }
        });
    }

    @Override
    public int getItemCount() {
        return generalObds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlEcuType;
        TextView tvEcuTypeTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            rlEcuType = itemView.findViewById(R.id.rlEcuType);
            tvEcuTypeTitle = itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NONE;
    }
}
