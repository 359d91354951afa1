/*
 * Shows a list of FAULTS.Items. Each row has the fault code string, an optional extension, and a
 * title and a status text looked up by string id in a list of FaultCode entries. Callers fill the
 * list through setData, and only the two-argument form also refreshes the view. updateData empties
 * the current item list and refreshes. Taps are reported to an optional ItemClickListener with the
 * row's current adapter position.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.rayan.FAULTS;

import java.util.ArrayList;
import java.util.List;

public class FaultAdapter2 extends RecyclerView.Adapter<FaultAdapter2.ViewHolder> {

    private List<FAULTS.Items> faultItems;
    private List<FaultCode> faultStringsID;
    private List<Variable> vars;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    public FaultAdapter2(Context context) {
        // Both lists start empty, so getItemCount is 0 and no row is bound until setData supplies
        // items.
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        faultItems = new ArrayList<>();
        faultStringsID = new ArrayList<>();
    }

    /**
     * Replaces only the item list and sends no notify call, so the rows on screen change only
     * after a later notify or rebind.
     */
    public void setData(List<FAULTS.Items> data) {
        this.faultItems = data;
    }

    /**
     * Stores both lists as given and rebinds every row, so titles and statuses are looked up again
     * against the new codes.
     */
    public void setData(List<FAULTS.Items> items , List<FaultCode> codes) {
        this.faultItems = items;
        this.faultStringsID = codes;
        this.notifyDataSetChanged();
    }

    /**
     * Clears the current item list in place, which is the same list object the caller handed to
     * setData. A notify is sent only when there was something to clear.
     */
    public void updateData() {
        if (!faultItems.isEmpty()) {
            faultItems.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.fault_items, parent, false);
        Log.d("MechTest", "Fault Adapter 1 ");
        return new ViewHolder(view);
    }

    //Get fault string title
    private String getFaultStringID(int StringID ,  List<FaultCode> faultStringsID) {
        for(int i=0 ; i<faultStringsID.size() ;i++ ){
            if (faultStringsID.get(i).getStringID() == StringID){
                return faultStringsID.get(i).getString();
            }
        }
        return "Undefined";
    }

    /**
     * Same search as getFaultStringID, here applied to the fault's state string id. Both lookups
     * read the one faultStringsID list.
     */
    private String getFaultStatusStringID(int StringID, List<FaultCode> faultStringsID) {
        for(int i=0 ; i<faultStringsID.size() ;i++ ){
            if (faultStringsID.get(i).getStringID() == StringID){
                return faultStringsID.get(i).getString();
            }
        }
        return "Undefined";
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d("MechTest","Fault Adapter 2 ");
        // The extension is shown only when getLEX is positive. Otherwise the text is cleared, so a
        // recycled row does not keep the previous fault's extension.
        if (faultItems.get(position).getLEX() > 0) {
            holder.FaultExtenstion_tv.setText(new String((faultItems.get(position).getFaultCode())));
        }
        else{
            holder.FaultExtenstion_tv.setText("");
        }

        String faultName = String.valueOf(faultItems.get(position).getFaultCodeString());
        holder.FaultName_tv.setText(faultName);

        String faultTitle = getFaultStringID(faultItems.get(position).getFaultStringID() , faultStringsID);
        holder.FaultValue_tv.setText(faultTitle);

        String faultStatus = getFaultStatusStringID(faultItems.get(position).getStateStringID() , faultStringsID);
        holder.FaultUnit_tv.setText(faultStatus);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return faultItems.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        TextView FaultName_tv;
        TextView FaultValue_tv;
        TextView FaultUnit_tv;
        TextView FaultExtenstion_tv;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.item);
            FaultName_tv = (TextView) itemView.findViewById(R.id.faultName_tv);
            FaultValue_tv = (TextView) itemView.findViewById(R.id.faultDetail_tv);
            FaultUnit_tv = (TextView) itemView.findViewById(R.id.faultStatus_tv);
            FaultExtenstion_tv = (TextView) itemView.findViewById(R.id.faultExtenstion_tv);
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time. It can be RecyclerView.NO_POSITION (-1) if
            // the data changed and layout has not run yet. Nothing is reported while no listener
            // is set.
            if (mClickListener != null) mClickListener.onFaultItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onFaultItemClick(View view, int position);
    }
}
