/*
 * Shows the repair shop's waiting turn requests in a RecyclerView, one card per
 * datamodelOrdersWaiting. onCreateViewHolder inflates the card, and viewholder looks up its views
 * once. onBindViewHolder then fills those views from the list entry at that position: it splits
 * the vehicle tag into its plate parts and turns the two stored second-based timestamps into
 * Persian calendar dates through getTimeStamp. Four separate listener interfaces, set through the
 * setters or the public fields, receive the entry when the defects, accept, reject or go-to-date
 * control is tapped; a tap with no listener set does nothing. The adapter holds the list reference
 * passed to its constructor, so getItemCount follows that list.
 */
package com.welbevia.mechanic.repairShop.waitingTurn.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.repairShop.waitingTurn.datamodels.datamodelOrdersWaiting;
import com.welbevia.mechanic.utils.PersianCalendar;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class adapterWaiting extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list object itself is kept, so changes made to it outside the adapter change
     * what is bound and counted, though the adapter still has to be notified to redraw.
     */
    private List<datamodelOrdersWaiting> datamodels;
    private Context context;
    /**
     * Listener for the car defects button; while it is null the tap is ignored. It can be set
     * directly as well as through its setter.
     */
    public ListItemListener listItemListener;
    public ListItemListener_accept listItemListener_accept;
    public ListItemListener_reject listItemListener_reject;
    public ListItemListener_goto_date listItemListener_goto_date;

    /**
     * All four interfaces have the same single method, so a caller tells the actions apart only by
     * which field or setter it registers with.
     */
    public interface ListItemListener {
        void onItemClickListener(datamodelOrdersWaiting datamodel);
    }

    public interface ListItemListener_accept {
        void onItemClickListener(datamodelOrdersWaiting datamodel);
    }

    public interface ListItemListener_reject {
        void onItemClickListener(datamodelOrdersWaiting datamodel);
    }

    public interface ListItemListener_goto_date {
        void onItemClickListener(datamodelOrdersWaiting datamodel);
    }

    public adapterWaiting(Context context, List<datamodelOrdersWaiting> listItems) {
        this.datamodels = listItems;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repairshop_waiting_request, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates viewholder instances and
        // there is a single view type.
        viewholder viewholder = (viewholder) holder;
        viewholder.tv_car_info_value.setText(datamodels.get(position).getVehicle_type());

        // The vehicle tag must hold at least four parts separated by "@": parts 0 to 2 are joined
        // with spaces in the first plate field and part 3 goes alone in the second, so "a@b@c@d"
        // shows "a b c" and "d". With fewer than four parts one of these indexes throws
        // ArrayIndexOutOfBoundsException.
        String p_big_1 = datamodels.get(position).getVehicle_tag().split("@")[0];
        String class_p = datamodels.get(position).getVehicle_tag().split("@")[1];
        String serial_p = datamodels.get(position).getVehicle_tag().split("@")[2];
        String p_big_2 = datamodels.get(position).getVehicle_tag().split("@")[3];
        viewholder.tv_value_vehicle_tag_p1.setText(p_big_1 + " " + class_p + " " + serial_p);
        viewholder.tv_value_vehicle_tag_p4.setText(p_big_2);

        // The day of week is read but not shown; this only fails on a missing value
        String day_of_week = datamodels.get(position).getDay_of_week();
        day_of_week.hashCode();
        // The reserve time is the booked turn, shown as a Persian year/month/day.
        viewholder.tv_date_value.setText(getTimeStamp(Long.valueOf(datamodels.get(position).getReserve_time_stmp())));

        viewholder.tv_speciality_value.setText(datamodels.get(position).getSpeciality());

        // The request's own time stamp goes through the same conversion, so both dates on the card
        // share one format.
        viewholder.tv_request_time.setText(getTimeStamp(Long.valueOf(datamodels.get(position).getTime_stmp())));

        // Each click hands its listener the list entry at the position this card was bound for.
        viewholder.btn_car_defects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener != null) {
                    listItemListener.onItemClickListener(datamodels.get(position));
                }
            }
        });

        viewholder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_accept != null) {
                    listItemListener_accept.onItemClickListener(datamodels.get(position));
                }
            }
        });

        viewholder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_reject != null) {
                    listItemListener_reject.onItemClickListener(datamodels.get(position));
                }
            }
        });

        viewholder.tv_goto_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_goto_date != null) {
                    listItemListener_goto_date.onItemClickListener(datamodels.get(position));
                }
            }
        });
    }

    /**
     * Keeps the card's views so findViewById runs once per inflated card, not on every bind.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl;
        private TextView tv_car_info_value;
        private TextView tv_value_vehicle_tag_p1;
        private TextView tv_value_vehicle_tag_p4;
        private TextView tv_date_value;
        private TextView tv_speciality_value;
        private TextView tv_request_time;
        private Button btn_car_defects;
        private Button btn_accept;
        private Button btn_reject;
        private TextView tv_goto_date;
        private Button btn_change;

        viewholder(View itemView) {
            super(itemView);

            tv_car_info_value = itemView.findViewById(R.id.tv_car_info_value);
            tv_value_vehicle_tag_p1 = itemView.findViewById(R.id.et_value_vehicle_tag_p1);
            tv_value_vehicle_tag_p4 = itemView.findViewById(R.id.et_value_vehicle_tag_p4);
            tv_date_value = itemView.findViewById(R.id.tv_date_value);
            tv_speciality_value = itemView.findViewById(R.id.tv_speciality_value);
            tv_goto_date = itemView.findViewById(R.id.tv_goto_date);
            tv_request_time = itemView.findViewById(R.id.tv_request_time);
            btn_car_defects = itemView.findViewById(R.id.btn_car_defects);
            btn_accept = itemView.findViewById(R.id.btn_accept);
            btn_reject = itemView.findViewById(R.id.btn_reject);
            btn_change = itemView.findViewById(R.id.btn_change);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list; an empty list shows no cards.
        return datamodels.size();
    }

    /**
     * Replaces any earlier listener; passing null turns these taps off again.
     */
    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void setListItemListener_accept(ListItemListener_accept listItemListener) {
        this.listItemListener_accept = listItemListener;
    }

    public void setListItemListener_reject(ListItemListener_reject listItemListener) {
        this.listItemListener_reject = listItemListener;
    }

    public void setListItemListener_goto_date(ListItemListener_goto_date listItemListener) {
        this.listItemListener_goto_date = listItemListener;
    }

    /**
     * Converts a Unix time in seconds to a Persian date string "year/month/day". The seconds are
     * multiplied by 1000 for Calendar's milliseconds, so 1600000000 becomes 1600000000000. The
     * Gregorian year, month and day in the device's default time zone are then handed to
     * PersianCalendar, whose Iranian fields are joined with slashes. Calendar.MONTH is zero-based
     * and is passed on as read.
     */
    @SuppressLint("all")
    private static String getTimeStamp(Long dateStr) {

        String rd1 = null;
        Calendar locale = Calendar.getInstance(Locale.getDefault());
        locale.setTimeInMillis(dateStr * 1000L);

        PersianCalendar persianCalendar = new PersianCalendar(locale.get(Calendar.YEAR), locale.get(Calendar.MONTH), locale.get(Calendar.DAY_OF_MONTH));

        rd1 = persianCalendar.getIranianYear() + "/" + persianCalendar.getIranianMonth() + "/" + persianCalendar.getIranianDay();
        return rd1;
    }

}
