/*
 * Binds a list of EcuDisplayItem entries to rows that show the ECU name, an icon chosen from its
 * numeric type, and a tint plus a label for ECUs added by the mechanic. The adapter reads the
 * caller's list directly, so the owner changes that list and then calls a notify method. Row taps
 * go to OnEcuClickListener together with the row's icon view.
 */
package com.welbevia.mechanic.idiag.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.idiag.models.EcuDisplayItem;

import java.util.List;

public class EcuListAdapter extends RecyclerView.Adapter<EcuListAdapter.ViewHolder> {

    /**
     * The list is not copied: items the caller adds to or clears from its list show up here once
     * the caller notifies the adapter.
     */
    private final List<EcuDisplayItem> items;
    private OnEcuClickListener listener;

    public EcuListAdapter(List<EcuDisplayItem> items) {
        this.items = items;
    }

    public void setListener(OnEcuClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ecu_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EcuDisplayItem item = items.get(position);

        holder.tvEcuName.setText(item.getEcuName());

        // نمایش آیکون بر اساس نوع ECU
        setEcuTypeIcon(holder.imgEcu, item.getEcuType());

        // Both branches set the visibility and the tint because rows are recycled. Without the
        // else, a reused row would keep the orange tint and the label from an earlier
        // mechanic-added item.
        if (item.isAddedByMechanic()) {
            holder.tvAddedByMechanic.setVisibility(View.VISIBLE);
            // تغییر رنگ آیکون برای ECU های اضافه شده توسط مکانیک
            ImageViewCompat.setImageTintList(holder.imgEcu,
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView.getContext(), R.color.color_orange_28)));
        } else {
            holder.tvAddedByMechanic.setVisibility(View.GONE);
            // رنگ اصلی برای ECU های عادی
            ImageViewCompat.setImageTintList(holder.imgEcu,
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView.getContext(), R.color.color_green_82)));
        }

        // The listener is read at click time, so one set after binding still receives clicks. With
        // a null listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEcuClick(item, holder.imgEcu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Types 1 and 2 share the engine icon, and 6, 7, 10 and 12 each get their own drawable. Any
     * other value, such as 0, falls through to ic_ecu_reset.
     */
    private void setEcuTypeIcon(ImageView imgEcu, int ecuType) {
        switch (ecuType) {
            case 1:
            case 2:
                imgEcu.setImageResource(R.drawable.ic_engine);
                break;

            case 6:
                imgEcu.setImageResource(R.drawable.ic_abs);
                break;

            case 7:
                imgEcu.setImageResource(R.drawable.ic_airbag);
                break;

            case 10:
                imgEcu.setImageResource(R.drawable.ic_at);
                break;

            case 12:
                imgEcu.setImageResource(R.drawable.ic_ac);
                break;

            default:
                // آیکون پیش‌فرض برای انواع دیگر ECU
                imgEcu.setImageResource(R.drawable.ic_ecu_reset);
                break;
        }
    }

    public interface OnEcuClickListener {
        void onEcuClick(EcuDisplayItem item, ImageView imageView);
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEcuName;
        TextView tvAddedByMechanic;
        ImageView imgEcu;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEcuName = itemView.findViewById(R.id.tvEcuName);
            tvAddedByMechanic = itemView.findViewById(R.id.tvAddedByMechanic);
            imgEcu = itemView.findViewById(R.id.imgEcu);
        }
    }
}
