/*
 * Binds a list of user tickets to RecyclerView rows, showing each ticket's title, registration
 * date, submitter label and a coloured status badge. A tap on a row passes that row's ticket to
 * the listener supplied by the caller. The constructor stores the list reference itself. The
 * caller therefore owns it and must notify the adapter after changing it, since getItemCount reads
 * its current size.
 */
package com.welbevia.mechanic.minidashboard.ticket.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AdapterTicketsBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.models.responses.GetUserTicketsResponse;

import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.ViewHolder> {

    private List<GetUserTicketsResponse> tickets;
    /**
     * May be null, in which case taps on rows are ignored.
     */
    private OnCommandClickListener listener;

    /**
     * Receives the ticket of the tapped row.
     */
    public interface OnCommandClickListener {
        void onCommandClick(GetUserTicketsResponse response);
    }

    public TicketsAdapter(List<GetUserTicketsResponse> tickets, OnCommandClickListener listener) {
        this.tickets = tickets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds row views to itself.
        AdapterTicketsBinding binding = AdapterTicketsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvTitle.setText(tickets.get(position).getTicketTitle());
        // Next, the submitter label is set by comparing the stored mobile with the user name after
        // "+98" is rewritten to "09". For example "+989121234567" becomes "09121234567". If that
        // equals Prefs.getMobile(), or the name is empty, the row shows the own-ticket label.
        holder.binding.tvDate.setText(tickets.get(position).getRegDate());
        // Tickets not submitted from the current user's mobile number show the submitter's name
        holder.binding.submitter.setText(!Prefs.getMobile().equals(tickets.get(position).getUserName().replace("+98", "09")) && !tickets.get(position).getUserName().isEmpty()
                ? "کارشناس " + tickets.get(position).getUserName()
                : "تیکت من");

        // The status codes and styling match the details screen: white icon tint plus a colour
        // shared by the label and the icon background. Codes outside 0 to 3 set nothing here.
        switch (tickets.get(position).getStatus()) {
            case 0:
                holder.binding.tvState.setText("انجام شده");
                holder.binding.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorSecondary));
                holder.binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
                holder.binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorSecondary)));
                holder.binding.imgDone.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.tick_circle));
                holder.binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
                break;
            case 1:
                holder.binding.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grayButtonBorder));
                holder.binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.grayButtonBorder)));
                holder.binding.imgDone.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.status));
                holder.binding.tvState.setText("جدید");
                holder.binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
                break;
            case 2:
                holder.binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
                holder.binding.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_yellow_txt));
                holder.binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_yellow_txt)));
                holder.binding.imgDone.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.level));
                holder.binding.tvState.setText("در حال بررسی");
                break;
            case 3:
                holder.binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)));
                holder.binding.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary2));
                holder.binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary2)));
                holder.binding.imgDone.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.more_circle));
                holder.binding.tvState.setText("در انتظار پاسخ");
                break;
        }

        // The lambda captures the position passed to this bind, so the ticket handed out is the
        // one at that index in the list when the row is tapped.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (listener != null)
                listener.onCommandClick(tickets.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Holds the row's generated binding so that onBindViewHolder can reach its views directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterTicketsBinding binding;

        public ViewHolder(@NonNull AdapterTicketsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
