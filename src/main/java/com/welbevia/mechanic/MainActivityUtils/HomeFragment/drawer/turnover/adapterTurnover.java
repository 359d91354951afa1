/*
 * Binds each transaction to an item_turnover row: the type picks a green or red button with its
 * label and icon, the value is formatted as a whole number, and the seconds timestamp becomes a
 * PersianCalendar date followed by a 24-hour time. Rows are read by position from the list passed
 * in by TurnoverFragment on every bind.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.PersianCalendar;
import com.welbevia.mechanic.utils.UtilsNumbers;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class adapterTurnover extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed in by the constructor; getItemCount and onBindViewHolder both read it
     * directly.
     */
    private List<datamodelTurnover> datamodels;
    private Context context;

    public adapterTurnover(Context context, List<datamodelTurnover> datamodel) {

        this.context = context;
        this.datamodels = datamodel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turnover, parent, false);
        // Every row uses the same layout and holder class, matching getItemViewType, so the
        // instanceof check in onBindViewHolder always passes.
        return new viewholder(itemView);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof viewholder) {

            Typeface typeface = Typeface.createFromAsset(
                    context.getAssets(), "fonts/IRANSans(FaNum).ttf");

            // Only the exact string "1" gets the green box and ic_turnover_increase icon; any
            // other type is drawn with the red box and ic_turnover_decrease icon, and a null type
            // throws here.
            if(datamodels.get(position).getTrans_type().equals("1")){
                ((viewholder) holder).btn_trans_type.setBackground(context.getResources().getDrawable(R.drawable.box_green_r8));
                ((viewholder) holder).btn_trans_type.setText("افزایش");
                ((viewholder) holder).btn_trans_type.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_turnover_increase), null, null, null);
            }
            else{
                ((viewholder) holder).btn_trans_type.setBackground(context.getResources().getDrawable(R.drawable.box_red_r8));
                ((viewholder) holder).btn_trans_type.setText("کاهش");
                ((viewholder) holder).btn_trans_type.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_turnover_decrease), null, null, null);
            }
            ((viewholder) holder).tv_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(datamodels.get(position).getTrans_value()), 0, true));
            ((viewholder) holder).tv_description.setText(datamodels.get(position).getDescription());
            ((viewholder) holder).tv_date.setText(getTimeStamp(Long.valueOf(datamodels.get(position).getTime_stmp())));

            ((viewholder) holder).tv_value.setTypeface(typeface);
            ((viewholder) holder).tv_date.setTypeface(typeface);
            ((viewholder) holder).tv_description.setTypeface(typeface);

        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    // Formats a timestamp in seconds as a Persian date followed by the time of day.
    private static String getTimeStamp(Long dateStr) {
        // The calendar uses the device's default time zone, so the same timestamp can show a
        // different day and hour on different devices.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The stored value is in seconds, so it is scaled to milliseconds, e.g. 1,500 becomes
        // 1,500,000; a time_stmp that is not a whole number makes Long.valueOf throw in
        // onBindViewHolder.
        calendar.setTimeInMillis(dateStr * 1000);
        PersianCalendar persianCalendar = new PersianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // HH gives an hour from 00 to 23, and two spaces separate the date from the time.
        return persianCalendar.getIranianYear() + "/" + persianCalendar.getIranianMonth() + "/" + persianCalendar.getIranianDay() + "  " + DateFormat.format("HH:mm", calendar).toString();
    }


    static class viewholder extends RecyclerView.ViewHolder {

        Button btn_trans_type;
        TextView tv_value;
        TextView tv_date;
        TextView tv_description;
        RelativeLayout rl;

        viewholder(View itemView) {
            super(itemView);
            btn_trans_type = itemView.findViewById(R.id.btn_trans_type);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_description = itemView.findViewById(R.id.tv_description);
            rl = itemView.findViewById(R.id.rl);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so RecyclerView can reuse any holder for any position.
        return 1;
    }
}
