/*
 * Shows an array of log summaries as RecyclerView rows, one per element, with the ECU name, the
 * user comment and a Solar Hijri date converted from the record's UTC creation time. The adapter
 * keeps the array it was given, so the array's length sets the row count. Clicking a row passes
 * that row's element to the listener supplied at construction.
 */
package com.welbevia.mechanic.RayanDiag.log.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.log.datamodels.ApiLogsDataModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import saman.zamani.persiandate.PersianDate;

public class SpdLogAdapter extends RecyclerView.Adapter<SpdLogAdapter.ViewHolder> {
    /**
     * Looks up the three TextViews once for each inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEcuName, tvComment,tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvEcuName = itemView.findViewById(R.id.tvEcuName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvComment = itemView.findViewById(R.id.tvComment);
        }
    }

    private ApiLogsDataModel[] mData;
    private LayoutInflater mInflater;
    private SpdLogAdapter.OnClickedListener onClickedListener;


    /**
     * The inflater comes from the given context once and is reused for every row. data must be
     * non-null because getItemCount reads its length.
     */
    public SpdLogAdapter(Context context, ApiLogsDataModel[] data, SpdLogAdapter.OnClickedListener onClickedListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.onClickedListener = onClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_spd_log, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SpdLogAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // String.valueOf turns a null ECU name into the text "null" instead of passing null to
        // setText.
        holder.tvEcuName.setText(String.valueOf(mData[position].getEcuName()));
        holder.tvComment.setText(mData[position].getUserComment());

        try {
            // The string is read as UTC in the form yyyy-MM-ddTHH:mm:ss. parse stops after the
            // part it needs, so any fractional seconds after that are ignored.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = sdf.parse(mData[position].getCreatedAt());


            // The epoch milliseconds become a Solar Hijri date, shown as year/month/day with
            // unpadded numbers, such as 1402/7/5.
            PersianDate persianDate = new PersianDate(date.getTime());

            holder.tvTime.setText(persianDate.getShYear()+"/"+persianDate.getShMonth()+"/"+persianDate.getShDay());
        } catch (Exception e) {
        }


        // The lambda captures the position from this bind, and the listener gets the element at
        // that index.
        holder.itemView.setOnClickListener(v -> onClickedListener.onClick(mData[position]));

    }


    @Override
    public int getItemCount() {
        return mData.length;
    }

    public interface OnClickedListener {
        void onClick(ApiLogsDataModel item);
    }
}
