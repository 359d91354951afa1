/*
 * Shows diagnostic fault codes in a RecyclerView as one flat list of title rows and fault rows.
 * setData turns each FaultModel into one title row followed by one row per fault item, stored in
 * displayItems. It also keeps the two FaultCode lookup lists and the freeze-frame flag, which
 * onBindViewHolder reads. getItemViewType reports each row's stored type so that
 * onCreateViewHolder inflates the matching binding. Taps on a fault row's AI-search or
 * freeze-frame area go to the ItemClickListener set through setClickListener.
 */
package com.welbevia.mechanic.rayanActivation.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.databinding.FaultItemsBinding;
import com.welbevia.mechanic.databinding.FaultTitleItemBinding;
import com.welbevia.mechanic.rdip.FaultDisplayItem;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.rayan.FAULTS;

import java.util.ArrayList;
import java.util.List;

public class FaultAdapter extends RecyclerView.Adapter<FaultAdapter.ViewHolder> {
    private List<FaultDisplayItem> displayItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<Variable> vars;
    private Context context;
    private List<FaultCode> faultStringsID;
    private List<FaultCode> fault56StringsID;
    private ArrayList<String> faultCommandTitles;
    private boolean hasFreeze;
    public FaultAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        faultStringsID = new ArrayList<>();
        fault56StringsID = new ArrayList<>();
    }
    /**
     * Replaces every row. For example, two models with three and zero fault items give five rows:
     * a title at 0, faults at 1 to 3 and a title at 4. The code lists are kept by reference and
     * read again on each later bind.
     */
    public void setData(List<FaultModel> faultModels, List<FaultCode> faultCodes, List<FaultCode> fault56Codes, boolean hasFreeze) {
        faultStringsID = faultCodes;
        fault56StringsID = fault56Codes;
        this.hasFreeze = hasFreeze;
        displayItems.clear();
        for (FaultModel model : faultModels) {
            displayItems.add(new FaultDisplayItem(VIEW_TYPE_TITLE, model.getFaultCommandTitle(), null));
            for (FAULTS.Items items : model.getFaultItems())
                displayItems.add(new FaultDisplayItem(VIEW_TYPE_ITEM, model.getFaultCommandTitle(), items));
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps only the lookup lists and the freeze flag and keeps the existing rows. It then rebinds
     * every row so that detail text, status text and freeze-frame visibility are recomputed.
     */
    public void setFreezeFaultData(List<FaultCode> faultCodes, List<FaultCode> fault56Codes, boolean hasFreeze) {
        if (faultCommandTitles != null)
            faultCommandTitles.clear();
        faultStringsID = faultCodes;
        fault56StringsID = fault56Codes;
        this.hasFreeze = hasFreeze;
        notifyDataSetChanged();
    }

    public void updateData() {
        if (!displayItems.isEmpty()) {
            displayItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * These values are stored in each FaultDisplayItem's type and returned from getItemViewType,
     * so they are the viewType values that onCreateViewHolder receives.
     */
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            FaultTitleItemBinding binding = FaultTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        } else {
            FaultItemsBinding binding = FaultItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FaultAdapter.ViewHolder holder, int position) {
        Log.d("MechTest", "Fault Adapter 2 ");
        FaultDisplayItem item = displayItems.get(position);
        // A row's type matches the view type its holder was created for. So titleBinding is set
        // for title rows, binding is set for fault rows, and the other one is null.
        if (item.type == VIEW_TYPE_TITLE) {
            holder.titleBinding.tvFaultTitle.setText(item.title);
        } else {
            FAULTS.Items faultItem = item.faultItem;
            // Both branches set the text because holders are recycled; without clearing, a fault
            // with no extension would show the previous fault's extension.
            if (faultItem.getLEX() > 0)
                holder.binding.faultExtenstionTv.setText(faultItem.getExtensionString());
            else
                holder.binding.faultExtenstionTv.setText("");

            final String faultName = String.valueOf(faultItem.getFaultCodeString());
            holder.binding.faultNameTv.setText(faultName);

            final String faultDetails = getFaultStringID(faultItem.getFaultStringID(), faultStringsID, fault56StringsID);
            holder.binding.faultDetailTv.setText(faultDetails);
            String faultStatusStringID = getFaultStatusStringID(faultItem.getStateStringID(), faultStringsID, fault56StringsID);
            // Visibility is set in both branches, for the same recycling reason as the extension
            // text.
            if(faultStatusStringID.isEmpty()){
                holder.binding.faultStatusTv.setVisibility(View.GONE);
            }else {
                holder.binding.faultStatusTv.setVisibility(View.VISIBLE);
                holder.binding.faultStatusTv.setText(faultStatusStringID);
            }

            // A new listener is set on every bind so it captures this row's name and details, not
            // those of a row the holder showed earlier.
            holder.binding.layoutSearchAi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onSearchAi(faultName, faultDetails);
                }
            });

            if(hasFreeze){
                holder.binding.llFreezeFrame.setVisibility(View.VISIBLE);
            }else {
                holder.binding.llFreezeFrame.setVisibility(View.GONE);
            }
            holder.binding.llFreezeFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and counts title rows too, so it indexes
                    // displayItems, not a model's own fault list. RecyclerView gives NO_POSITION
                    // (-1) if the row is no longer bound to adapter data.
                    mClickListener.onFreezeFrame(holder.getAdapterPosition());
                }
            });
        }
    }


    /**
     * Returns the first match in faultStringsID if there is one. Otherwise it scans fault56Codes
     * for this ID under command 1072 or 2230, where a later entry for the same command overwrites
     * an earlier one. It prefers the 1072 text, so an ID found under both commands yields the 1072
     * string. With no match anywhere it returns "Undefined", never null.
     */
    private String getFaultStringID(int StringID, List<FaultCode> faultStringsID, List<FaultCode> fault56Codes) {
        for (int i = 0; i < faultStringsID.size(); i++) {
            if (faultStringsID.get(i).getStringID() == StringID)
                return faultStringsID.get(i).getString();
        }

        String string1072 = null;
        String string2230 = null;
        for (int i = 0; i < fault56Codes.size(); i++) {
            if (fault56Codes.get(i).getStringID() == StringID) {
                if (fault56Codes.get(i).get_CommandID() == 1072)
                    string1072 = fault56Codes.get(i).getString();
                else if (fault56Codes.get(i).get_CommandID() == 2230)
                    string2230 = fault56Codes.get(i).getString();
            }
        }
        if (string1072 != null) return string1072;
        if (string2230 != null) return string2230;
        return "Undefined";
    }
    /**
     * Resolves a status string ID with the same two-stage search and the same "Undefined" fallback
     * as getFaultStringID.
     */
    private String getFaultStatusStringID(int StringID, List<FaultCode> faultStringsID, List<FaultCode> fault56Codes) {
        for (int i = 0; i < faultStringsID.size(); i++) {
            if (faultStringsID.get(i).getStringID() == StringID)
                return faultStringsID.get(i).getString();
        }

        String string1072 = null;
        String string2230 = null;
        for (int i = 0; i < fault56Codes.size(); i++) {
            if (fault56Codes.get(i).getStringID() == StringID) {
                if (fault56Codes.get(i).get_CommandID() == 1072)
                    string1072 = fault56Codes.get(i).getString();
                else if (fault56Codes.get(i).get_CommandID() == 2230)
                    string2230 = fault56Codes.get(i).getString();
            }
        }
        if (string1072 != null) return string1072;
        if (string2230 != null) return string2230;
        return "Undefined";
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).type;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Holds either a fault-row binding or a title-row binding, depending on which constructor ran;
     * the field for the other layout stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FaultItemsBinding binding;
        private FaultTitleItemBinding titleBinding;

        ViewHolder(FaultItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        ViewHolder(FaultTitleItemBinding titleBinding) {
            super(titleBinding.getRoot());
            this.titleBinding = titleBinding;
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onFreezeFrame(int position);

        void onSearchAi(String faultName, String faultDetails);
    }
}
