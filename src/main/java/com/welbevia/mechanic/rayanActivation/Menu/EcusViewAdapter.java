/*
 * Shows ECUs in a RecyclerView, each with a localized name and an icon picked from the ECU's type
 * code. Both are filled in from the shared database when the row is bound. A forInfo value of 0
 * shows an arrow on every row, and any other value hides it. A click passes the bound ECU to the
 * listener.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECU;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.TableString;

import java.util.List;

public class EcusViewAdapter extends RecyclerView.Adapter<EcusViewAdapter.ViewHolder> {
    private Context context;
    private List<ECU> Ecus;
    private LayoutInflater mInflater;
    private ItemListener mClickListener;
    private DatabaseAccess db;
    private int lang;
    /**
     * Fixed at construction and read on every bind, so it applies to all rows alike.
     */
    private int forInfo=0;

    public EcusViewAdapter(Context context, List<ECU> data, int lang,int forInfo) {
        this.context=context;
        this.mInflater = LayoutInflater.from(this.context);
        this.lang=lang;
        db=DatabaseAccess.getInstance(context);
        db.open();
        this.Ecus = data;
        this.forInfo=forInfo;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the step-five layout, which holds the name, the arrow and the type icon.
        View view = mInflater.inflate(R.layout.item_activation_step5, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(Ecus.get(position));

        // Visibility is set on every bind because a recycled row keeps whatever state its last
        // bind left.
        if(forInfo == 0){
            holder.imgArrow.setVisibility(View.VISIBLE);
        }else{
            holder.imgArrow.setVisibility(View.GONE);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return Ecus.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView imgArrow;
        ImageView imgEcuType;
        ECU item;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tv_vehicle_name);
            imgArrow = itemView.findViewById(R.id.img_blt_state);
            imgEcuType = itemView.findViewById(R.id.imgEcuType);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onECUItemClick(item);
        }
        public void setData(ECU item) {
            // Returns early while the database is missing or closed. The row then keeps its
            // previous text, icon and item.
            if(db == null || !db.isOpen()){
                return;
            }
            // The long id is cast to int for the lookup.
            TableString st = db.getECUString((int) item.getID(), lang);
            myTextView.setText(st.getString());
            item.setTableString(st);
            // Type codes 1, 2 and any unlisted code get the engine icon. Codes 6, 7, 10 and 12
            // each map to their own drawable.
            switch ((int)item.getType()) {
                case 1:
                case 2:
                    imgEcuType.setImageResource(R.drawable.ic_engine);
                    break;
                case 6:
                    imgEcuType.setImageResource(R.drawable.ic_abs);
                    break;
                case 7:
                    imgEcuType.setImageResource(R.drawable.ic_airbag);
                    break;
                case 10:
                    imgEcuType.setImageResource(R.drawable.ic_at);
                    break;
                case 12:
                    imgEcuType.setImageResource(R.drawable.ic_ac);
                    break;
                default:
                    imgEcuType.setImageResource(R.drawable.ic_engine);
            }

            // item is only set after a successful lookup. After an early return the holder keeps
            // its old item, which is null on a fresh holder, and a click passes that to the
            // listener.
            this.item=item;
        }
    }

    /**
     * The index is a position in the ECU list.
     */
    long getItem(int id) {
        return Ecus.get(id).getID();
    }
    /**
     * Takes an ECU id rather than a position, and queries the database on each call.
     */
    public String getECUName(int id) {
        TableString st=db.getECUString(id,lang);
        return st.getString();

    }

    // allows clicks events to be caught
    public void setClickListener(ItemListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemListener {
        void onECUItemClick(ECU ecu);
    }
}
