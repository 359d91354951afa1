/*
 * Shows car manufacturers using the step-one item layout. Each localized name is fetched from the
 * shared database when the row is bound. No holder keeps a model object. Instead, a click reads
 * the holder's adapter position, finds that manufacturer's id in the list, and queries the name
 * again before passing both the id and the name to the listener.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;

import java.util.List;

public class ManufactureViewAdapter extends RecyclerView.Adapter<ManufactureViewAdapter.ViewHolder> {

    private List<CarManufacturer> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private DatabaseAccess db;
    private Typeface ar_typeface, en_typeface;
    private Context context;
    /**
     * Language code passed to every name lookup in this adapter.
     */
    private int lang;


    // data is passed into the constructor
    public ManufactureViewAdapter(Context context, List<CarManufacturer> data, int lang) {
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.lang=lang;
        db=DatabaseAccess.getInstance(context);
        db.open();
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_activation_step1, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is fetched on every bind and not cached, so scrolling repeats the query.
        String carName = db.getCarManufactoerString(mData.get(position).getID(), lang).getString();
        holder.myTextView.setText(carName);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        RoundedImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tv_company_name);
            imageView = itemView.findViewById(R.id.img_company);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Relies on the holder still having a valid adapter position when it is clicked. The
            // name is re-queried instead of being reused from the bind.
            if (mClickListener != null)
                mClickListener.onManufactureItemClick(mData.get(getAdapterPosition()).getID(), db.getCarManufactoerString(mData.get(getAdapterPosition()).getID(),lang).getString());
        }
    }

    /**
     * The index is a position in the manufacturer list.
     */
    long getItem(int id) {
        return mData.get(id).getID();
    }
    /**
     * Takes a manufacturer id rather than a position, and queries the database on each call.
     */
    public String getManufactureName(long id){
        return db.getCarManufactoerString(id,this.lang).getString();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onManufactureItemClick(long id, String manufacturerName);
    }
}
