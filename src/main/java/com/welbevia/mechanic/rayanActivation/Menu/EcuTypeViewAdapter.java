/*
 * Shows ECU types in a RecyclerView. Each row's localized name is fetched from the shared database
 * when it is bound, and the bound type is handed to the listener on click. The constructor opens
 * the database, so all later binds and lookups can query it. Rows use the same step-two item
 * layout as the car list.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.TableString;

import java.util.List;

public class EcuTypeViewAdapter extends RecyclerView.Adapter<EcuTypeViewAdapter.ViewHolder> {

    private List<ECUTypes> EcuTypes;
    private LayoutInflater mInflater;
    private ItemListener mClickListener;
    private DatabaseAccess db;
    /**
     * Language code passed to every name lookup in this adapter.
     */
    int lang;

    // data is passed into the constructor
    public EcuTypeViewAdapter(Context context, List<ECUTypes> data, int lang) {
        this.mInflater = LayoutInflater.from(context);
        db=DatabaseAccess.getInstance(context);
        db.open();
        this.lang=lang;
        this.EcuTypes = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_activation_step2, parent, false);
        // Sets each row's minimum height to a quarter of the parent's measured height. If the
        // parent has not been measured yet, this is zero.
        view.setMinimumHeight(parent.getMeasuredHeight()/4);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(EcuTypes.get(position));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return EcuTypes.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ECUTypes item;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tv_vehicle_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // item stays null until setData has run for this holder.
            if (mClickListener != null) mClickListener.onECUTypeItemClick(item);
        }
        public void setData(ECUTypes item) {
            // The long id is cast to int for the lookup. Any value outside int range would lose
            // its high bits.
            TableString st=db.getECUTypeString((int) item.getID(),lang);
            myTextView.setText(st.getString());
            // Mutates the caller's model by attaching the fetched name.
            item.setTableString(st);
            this.item=item;
        }
    }

    /**
     * The index is a position in the ECU type list.
     */
    long getItem(int id) {
        return EcuTypes.get(id).getID();
    }
    /**
     * Takes a type id rather than a position, and queries the database on each call.
     */
    String getEcuTypeName(int id){
        TableString st=db.getECUTypeString(id,lang);
        return  st.getString();

    }

    // allows clicks events to be caught
    public void setClickListener(ItemListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemListener {
        void onECUTypeItemClick(ECUTypes type);
    }
}
