/*
 * Shows menu icons in a RecyclerView from a list of MenuItems. onBindViewHolder sets each icon and
 * stores the row's MainMenuItem on the holder. On a tap or long press, the holder hands that
 * stored item, not a position, to the ItemListener.
 */
package com.welbevia.mechanic.rayanActivation.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.DataModels.MenuItems;
import com.welbevia.mechanic.rayanActivation.Menu.MainMenuItem;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {
    private List<MenuItems> menuItems;
    private LayoutInflater mInflater;
    private ItemListener mClickListener;
    private Typeface en_typeface;
    private Typeface ar_typeface;
    private Context context;

    public MainMenuAdapter(Context context, List<MenuItems> menuItems) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public MainMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_menu_item, parent, false);
        return new MainMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuAdapter.ViewHolder holder, int position) {
        holder.icon.setImageResource(menuItems.get(position).getImageIcon());
        // The item is stored on the holder because the click handlers run later and need the item
        // this holder shows now. Rebinding replaces it when the holder is recycled for another
        // row.
        holder.items = menuItems.get(position).getMenuItem();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        MainMenuItem items;
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.menuIcon);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing.
            if (mClickListener != null)
                mClickListener.onCommandItemClick(items);
        }

        @Override
        public boolean onLongClick(View v) {
            if (mClickListener != null)
                mClickListener.onCommandItemLongClick(items, v);
            // Returns false whatever the listener returns, so the long press is always reported to
            // the view as not consumed.
            return false;
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemListener {
        /**
         * Receives the MainMenuItem that was stored on the tapped holder at bind time.
         */
        void onCommandItemClick(MainMenuItem item);

        boolean onCommandItemLongClick(MainMenuItem item, View v);
    }
}
