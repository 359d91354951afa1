/*
 * Renders a chat conversation in a RecyclerView from a list of message records that it shares with
 * its caller; the caller changes that list and then calls the notify methods. A record uses a
 * right-hand layout when the current user sent it and a left-hand layout otherwise. A date header
 * appears above the first message and wherever the calendar day differs from the row before.
 * Binding styles the bubble by side and by the automatic flag, shows the send time as hours and
 * minutes, and on the right side shows a seen or sent icon. updateAcknowledgment switches that
 * icon for one message, found by its send time.
 */
package com.welbevia.mechanic.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.PersianCalendar;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Adapter_message extends RecyclerView.Adapter<Adapter_message.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick the
     * left or right row layout.
     */
    private static final int MSG_TYPE_LEFT=1;
    private static final int MSG_TYPE_RIGHT=2;

    /**
     * Held by reference, not copied, so items the caller adds to or clears from its list show up
     * here once the matching notify call is made.
     */
    private List<Messagedata> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    Adapter_message(Context context, List<Messagedata> data) {
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MSG_TYPE_LEFT){
            View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_left,parent,
                    false);
            return new ViewHolder(view);
        }
        if (viewType == MSG_TYPE_RIGHT){
            View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_right,parent,
                    false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The || short-circuits at position 0, so isNewDate never reads index -1.
        if (position == 0 || isNewDate(position)){

            // The send time is split into calendar fields in the default time zone and converted
            // to the Iranian calendar. The header reads year/month/day with no zero padding.
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis( mData.get(position).Sendtime.getTime() );

            //gregorian to jalali
            PersianCalendar persianCalendar = new PersianCalendar(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DATE));

            // Visibility is set on both branches because a recycled holder may still show the
            // header from an earlier row.
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText(persianCalendar.getIranianYear() + "/" +
                    persianCalendar.getIranianMonth() +
                    "/" + persianCalendar.getIranianDay() );
        }else {
            holder.tv_date.setVisibility(View.GONE);
        }


        holder.tvMessage.setText(mData.get(position).Message);
        // Only right-side rows set the delivery icon. Automatic messages get a bold italic face
        // and their own background on either side, and normal ones get the regular face.
        if (getItemViewType(position)==MSG_TYPE_RIGHT){
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Estedad_Regular.ttf");
            if (mData.get(position).isauto){
                holder.tvMessage.setTypeface(typeface,Typeface.BOLD_ITALIC);
                holder.tvMessage.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvMessage.setBackgroundResource(R.drawable.bg_auto_msg2);
            }else {
                holder.tvMessage.setTypeface(typeface,Typeface.NORMAL);
                holder.tvMessage.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvMessage.setBackgroundResource(R.drawable.shape_bg_msg_right);
            }
            // This runs on every bind, so the notifyItemChanged call in updateAcknowledgment is
            // enough to swap the sent icon for the seen one.
            if (mData.get(position).isAcknowledged){
                holder.imgDeliveryMessage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
            }else {
                holder.imgDeliveryMessage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_sent));
            }
        }else {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Estedad_Regular.ttf");
            if (mData.get(position).isauto){
                holder.tvMessage.setTypeface(typeface,Typeface.BOLD_ITALIC);
                holder.tvMessage.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvMessage.setBackgroundResource(R.drawable.shape_bg_auto_msg_left);
            }else {
                holder.tvMessage.setTypeface(typeface,Typeface.NORMAL);
                holder.tvMessage.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvMessage.setBackgroundResource(R.drawable.shape_bg_msg_left);
            }
        }
        Log.d("TAG", "adapter message1 start position "+position+" : " + System.currentTimeMillis()/1000);
               // Hours and minutes are zero padded to two digits in the default time zone, so 9:05
               // is shown as 09:05.
               String hour = String.format("%02d",mData.get(position).Sendtime.getHours());
               String min = String.format("%02d",mData.get(position).Sendtime.getMinutes());
               holder.tv_time.setText(hour + ":" + min);
        Log.d("TAG", "adapter message1 start position "+position+" : " + System.currentTimeMillis()/1000);

    }



    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }
    @Override
    public int getItemViewType(int position) {

        if (mData.get(position).I_sent){
            return MSG_TYPE_RIGHT;
        }else {
            return MSG_TYPE_LEFT;
        }
    }

    /**
     * Searches in order for the first message whose send time in milliseconds equals id and
     * redraws only that row. The long is widened to double for the comparison, which is exact for
     * millisecond timestamps. If nothing matches, nothing changes.
     */
    public void updateAcknowledgment(double id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).Sendtime.getTime() == id) {
                mData.get(i).isAcknowledged = true;
                notifyItemChanged(i);
                break;
            }
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage,tv_time,tv_date;
        ImageView imgDeliveryMessage;
        /**
         * Views are looked up once here and reused each time the holder is rebound to another
         * position.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            imgDeliveryMessage = itemView.findViewById(R.id.imgDeliveryMessage);
        }

    }
    /**
     * Requires position >= 1. Two messages fall on different days when either the day-of-year or
     * the year differs. For example, Dec 31 23:59 (day 365) and Jan 1 00:01 (day 1) differ, and
     * the same day-of-year in two different years also differs.
     */
    private boolean isNewDate(int position) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar previousCalendar = Calendar.getInstance();

        currentCalendar.setTimeInMillis(mData.get(position).Sendtime.getTime());
        previousCalendar.setTimeInMillis(mData.get(position - 1).Sendtime.getTime());

        return currentCalendar.get(Calendar.DAY_OF_YEAR) != previousCalendar.get(Calendar.DAY_OF_YEAR) ||
                currentCalendar.get(Calendar.YEAR) != previousCalendar.get(Calendar.YEAR);
    }

}
