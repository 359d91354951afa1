/*
 * Shows ECUs as rows with a name and a type icon, and reports a tapped row's ECU id through
 * OnEcuConnect. getItemViewType returns VIEW_TYPE_ITEM for every position, and onCreateViewHolder
 * always inflates the adapter_ecu binding. So each row is an item row, and position n shows
 * ecus.get(n). The holder can also wrap a header binding whose llGeneralObd view calls
 * onGeneralObd.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AdapterEcuBinding;
import com.welbevia.mechanic.databinding.AdapterEcuHeaderBinding;
import com.galtatec.hardware.rayan.AutoDetection.EcuDataModel;

import java.util.ArrayList;

public class EcuAdapter extends RecyclerView.Adapter<EcuAdapter.ViewHolder> {
    /**
     * View type codes that onBindViewHolder compares against the result of getItemViewType.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 2;

    private boolean forInstallEcus;
    private OnEcuConnect onEcuConnect;
    private ArrayList<EcuDataModel> ecus = new ArrayList<>();
    private Context context;
    private String year;
    private int carModelId;
    private Integer generalSupport;

    public EcuAdapter(Context context, ArrayList<EcuDataModel> ecus, Integer generalSupport, OnEcuConnect onEcuConnect) {
        this.context = context;
        this.ecus = ecus;
        this.onEcuConnect = onEcuConnect;
        this.forInstallEcus = forInstallEcus;
        this.generalSupport = generalSupport;
    }

    /**
     * Each holder wraps one of the two bindings, and the field for the other one stays null. A
     * holder must therefore be bound only with the view type it was created for.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterEcuBinding binding;
        private AdapterEcuHeaderBinding headerBinding;

        ViewHolder(AdapterEcuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        ViewHolder(AdapterEcuHeaderBinding headerBinding) {
            super(headerBinding.getRoot());
            this.headerBinding = headerBinding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterEcuBinding binding = AdapterEcuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The branch follows getItemViewType, so an item holder reaches only the code that uses
        // binding, and a header holder only the code that uses headerBinding.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            EcuDataModel ecu = ecus.get(position);
            holder.binding.tvEcuName.setText(ecu.getEcuString());
            byte ecuType = ecu.getEcuType();
            // The ECU type byte picks the icon: 1 and 2 share the engine icon, 6 uses the ABS
            // icon, 7 the airbag icon, 10 the AT icon and 12 the AC icon. Any other value sets no
            // image here, so the image view keeps whatever it already showed.
            switch (ecuType) {
                case 1:
                case 2:
                    holder.binding.imgEcuType.setImageResource(R.drawable.ic_engine);
                    break;

                case 6:
                    holder.binding.imgEcuType.setImageResource(R.drawable.ic_abs);
                    break;
                case 7:
                    holder.binding.imgEcuType.setImageResource(R.drawable.ic_airbag);
                    break;
                case 10:
                    holder.binding.imgEcuType.setImageResource(R.drawable.ic_at);
                    break;
                case 12:
                    holder.binding.imgEcuType.setImageResource(R.drawable.ic_ac);
                    break;
            }

            holder.binding.layoutEcu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the ECU id of the model captured in this bind, rather than looking the
                    // row up by position at tap time.
                    onEcuConnect.onEcuConnect(ecu.getEcuId());
                }
            });
        } else if (viewType == VIEW_TYPE_HEADER) {
            holder.headerBinding.llGeneralObd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEcuConnect.onGeneralObd();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count is just the ECU list size, with no extra rows, so positions map one-to-one
        // onto ecus.
        return ecus.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    public interface OnEcuConnect {
        public void onEcuConnect(int ecuId);

        void onGeneralObd();
    }


}
