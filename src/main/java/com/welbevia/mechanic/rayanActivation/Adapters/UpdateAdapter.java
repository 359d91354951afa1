/*
 * Lists update files, one row per FTPValidateFileModel, each showing its version and description.
 * Rows come from the list passed to setData. The constructor loads two fonts from the app's
 * assets, and gets and opens a DatabaseAccess; each holder applies one of those fonts to its text.
 * Taps pass the row position to the listener.
 */
package com.welbevia.mechanic.rayanActivation.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.FTPUpdate.FTPValidateFileModel;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.ViewHolder> {

    private List<FTPValidateFileModel> ftpValidateFileList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private Typeface en_typeface;
    private Typeface ar_typeface;
    private DatabaseAccess databaseAccess;

    // data is passed into the constructor
    public UpdateAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;

        // The fonts are loaded before any holder exists. This matters because the inner ViewHolder
        // reads ar_typeface when it is built.
        en_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Sansation_Regular.ttf");
        ar_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Thin.ttf");

        ftpValidateFileList = new ArrayList<>();
        databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
    }

    /**
     * Keeps the list by reference, not a copy, and always returns true.
     */
    public boolean setData( List<FTPValidateFileModel> ftpValidateFileList) {
        this.ftpValidateFileList = ftpValidateFileList;
        notifyDataSetChanged();
        return true;

    }

    public void updateData() {
        if (!ftpValidateFileList.isEmpty()) {
            // Clears the same list object passed to setData, so the caller's list is emptied too.
            ftpValidateFileList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.update_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Joins version and description with one space; string concatenation turns a null part
        // into the text "null".
        holder.UpdateName_tv.setText(ftpValidateFileList.get(position).getVersion() + " " + ftpValidateFileList.get(position).getDescription());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return ftpValidateFileList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView UpdateName_tv;

        ViewHolder(View itemView) {
            super(itemView);
            UpdateName_tv = (TextView) itemView.findViewById(R.id.updateName_tv);
            // Reads the adapter's ar_typeface, which the constructor has already loaded.
            UpdateName_tv.setTypeface(ar_typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onParameterItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped row's position in ftpValidateFileList.
         */
        void onParameterItemClick(View view, int position);
    }
}
