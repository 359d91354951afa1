/*
 * Binds service entries to item_services rows. Each row shows a date and a time built from a
 * seconds timestamp string, the name, the defects text, the vehicle type, the offer amount with
 * comma grouping, and the vehicle tag split across two fields. Dates are converted through the
 * Persian calendar helper, and times use the default time zone in 24-hour HH:mm form.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.services;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.PersianCalendar;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class adapterServices extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<datamodelServices> datamodels;
    private Context context;

    public adapterServices(Context context, List<datamodelServices> datamodel)
    {
        this.context=context;
        datamodels=datamodel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services, parent, false);
        return new viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof viewholder)
        {
            ((viewholder) holder).tv_date.setText(getTimeStampDate(Long.valueOf( datamodels.get(position).getTime_stmp() ) ));
            ((viewholder) holder).tv_hour.setText(getTimeStampHour(Long.valueOf( datamodels.get(position).getTime_stmp() ) ));
            ((viewholder) holder).tv_name_value.setText(datamodels.get(position).getName());
            ((viewholder) holder).tv_car_defects.setText(datamodels.get(position).getCar_defects_body());
            ((viewholder) holder).tv_price.setText(AddDots(datamodels.get(position).getOffer_amount()));

            String vehicle_tag = datamodels.get(position).getVehicle_tag();
            // The tag must hold at least four @-separated parts: parts 0 to 2 are joined with
            // spaces into the first field and part 3 goes to the second, e.g. "12@B@345@67" gives
            // "12 B 345" and "67".
            String[] parsed = vehicle_tag.split("@");

            ((viewholder) holder).et_value_vehicle_tag_p1.setText(parsed[0]+" "+parsed[1]+" "+parsed[2]);
            ((viewholder) holder).et_value_vehicle_tag_p4.setText(parsed[3]);
            ((viewholder) holder).tv_vehicle_type.setText(datamodels.get(position).getVehicle_type());
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return 1;
    }

    static class viewholder extends RecyclerView.ViewHolder
    {
        TextView tv_name_value,et_value_vehicle_tag_p1,et_value_vehicle_tag_p4,tv_car_defects,tv_vehicle_type,tv_date,tv_hour,tv_price;
        RelativeLayout rl;
        viewholder(View itemView)
        {
            super(itemView);
            tv_name_value = itemView.findViewById(R.id.tv_name_value);
            et_value_vehicle_tag_p1 = itemView.findViewById(R.id.et_value_vehicle_tag_p1);
            et_value_vehicle_tag_p4 = itemView.findViewById(R.id.et_value_vehicle_tag_p4);
            tv_car_defects = itemView.findViewById(R.id.tv_car_defects);
            tv_vehicle_type = itemView.findViewById(R.id.tv_vehicle_type);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_hour = itemView.findViewById(R.id.tv_hour);
            tv_price = itemView.findViewById(R.id.tv_price);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Multiplies seconds by 1000 to get milliseconds, passes the Gregorian year, zero-based month
     * and day to PersianCalendar, and joins its year, month and day with slashes.
     */
    private static String getTimeStampDate(Long dateStr) {
        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(dateStr*1000L);

        PersianCalendar persianCalendar=new PersianCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        return persianCalendar.getIranianYear()+"/"+persianCalendar.getIranianMonth()+"/"+persianCalendar.getIranianDay();
    }

    /**
     * Uses the same seconds-to-milliseconds step; HH gives a 24-hour clock.
     */
    private static String getTimeStampHour(Long dateStr) {
        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(dateStr*1000L);
        return DateFormat.format("HH:mm",calendar).toString();
    }

    // Inserts a comma every three digits from the right
    private String AddDots(String str)
    {
        // Starts four characters from the end, steps left by three, and inserts after index i. For
        // "1500000", i=3 gives "1500,000" and then i=0 gives "1,500,000". Strings of three or
        // fewer characters are returned unchanged.
        for(int i=str.length()-4;i>-1;i-=3){
            str=str.substring(0,i+1)+","+str.substring(i+1);
        }
        return str;
    }
}
