/*
 * Binds a list of repair-shop turns to recycler rows that show the vehicle, its split plate tag,
 * the speciality and a status label. The turn's status code decides which of the referred,
 * not-referred, call and services buttons are visible. For turns with status "2", each bind also
 * asks the server for the paid amount and shows it in the money row, with a shimmer running while
 * the request is out. Each button click hands the bound item to one of five optional listener
 * interfaces that the host registers through the setters, and a listener left null makes that
 * click do nothing.
 */
package com.welbevia.mechanic.repairShop.reviewedTurn.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.waitingTurn.datamodels.datamodelOrdersWaiting;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.RepairshopNotReferredResponse;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the list it is given by reference rather than copying it, so the host must call the notify
 * methods after changing that list; getItemCount reads its current size each time.
 */
public class adapterReviewed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<datamodelOrdersWaiting> datamodels;
    private Context context;

    public adapterReviewed(Context context,List<datamodelOrdersWaiting> datamodels) {
        this.datamodels=datamodels;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

            // One row layout serves every view type and viewType is ignored, so every holder is a
            // viewholder, which the cast in onBindViewHolder depends on.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repairshop_reviewed_request, parent, false);
            return new viewholder(v);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns viewholder instances.
        viewholder viewHolder = (viewholder) holder;

        viewHolder.tv_car_info_value.setText(datamodels.get(position).getVehicle_type());

        // Names longer than 25 characters drop to size 13, which the single-argument setTextSize
        // reads as scaled sp units.
        if (datamodels.get(position).getVehicle_type().length()>25)
            viewHolder.tv_car_info_value.setTextSize(13);
        // The tag is expected as at least four '@'-separated parts. The first three are joined
        // with spaces into one view and the fourth goes to another, so "12@B@345@67" shows "12 B
        // 345" and "67".
        String[] vehicle_tag = datamodels.get(position).getVehicle_tag().split("@");
        viewHolder.tv_value_vehicle_tag_p1.setText(vehicle_tag[0] + " " + vehicle_tag[1] + " " + vehicle_tag[2]);
        viewHolder.tv_value_vehicle_tag_p4.setText(vehicle_tag[3]);
        viewHolder.tv_speciality_value.setText(datamodels.get(position).getSpeciality());
        // Every click listener in this method captures the position from bind time and looks up
        // the item at that index when clicked.
        viewHolder.btn_car_defects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener != null) {
                    listItemListener.onItemClickListener(datamodels.get(position));
                }
            }
        });
        viewHolder.ll_money.setVisibility(View.GONE);
        // The status arrives as a string code, and each case sets the label and which of the four
        // action buttons show. "1" and "-2" keep referred and call visible, "2" and "3" show call
        // and services, and "-1" hides all four.
        switch (datamodels.get(position).getStatus()) {
            default:
                break;

            //در انتظار مراجعه
            case "1":
                viewHolder.tv_state.setText("در انتظار مراجعه...");
                viewHolder.btn_referred.setVisibility(View.VISIBLE);
                viewHolder.btn_not_referred.setVisibility(View.VISIBLE);
                viewHolder.btn_call.setVisibility(View.VISIBLE);
                viewHolder.btn_services.setVisibility(View.GONE);
                break;

            //مراجعه
            case "2":
                viewHolder.tv_state.setText("اتمام سرویس");
                viewHolder.btn_referred.setVisibility(View.GONE);
                viewHolder.btn_not_referred.setVisibility(View.GONE);
                viewHolder.btn_call.setVisibility(View.VISIBLE);
                viewHolder.btn_services.setVisibility(View.VISIBLE);
                // Only this branch makes ll_money visible; it is hidden before the switch otherwise.
                viewHolder.ll_money.setVisibility(View.VISIBLE);

                // A new service is created and the request is sent on every bind of a status-2
                // row, so scrolling the same row back into view fetches the amount again.
                ApiService apiService = ApiClient.getClient().create(ApiService.class);
                // The shimmer covers the price until one of the three callbacks below ends it.
                viewHolder.shimmer.showShimmer(true);
                // The path is "referred/" followed by the service id, so service 42 requests
                // "referred/42", sent with the stored access token.
                Call<RepairshopNotReferredResponse> call = apiService.getReferredDetails(Prefs.getAccessToken(), "referred/" + datamodels.get(position).getService_id());
                call.enqueue(new GeneralCallback2<RepairshopNotReferredResponse>() {
                    @Override
                    public void onSuccess(Response<RepairshopNotReferredResponse> response) {
                        // The reply writes into the holder captured at bind time, and is dropped if
                        // that holder no longer shows this position.
                        // When the status is not 1 the shimmer keeps running.
                        if (holder.getAdapterPosition() != position) return;
                        if (response.body().getStatus() == 1) {
                            response.body().getDone_services();

                            // The paid amount is shown exactly as the server returns it, with no
                            // number formatting applied here.
                            String payed_value = response.body().getPayed_value();
                            ((viewholder) holder).tv_price.setText(payed_value);

                            ((viewholder) holder).shimmer.stopShimmer();
                            ((viewholder) holder).shimmer.hideShimmer();
                        }
                    }

                    @Override
                    public void onError(EnhancedResponse error) {
                        // Server errors and connectivity failures only end the shimmer, and
                        // tv_price keeps whatever text it held before.
                        if (holder.getAdapterPosition() != position) return;
                        ((viewholder) holder).shimmer.stopShimmer();
                        ((viewholder) holder).shimmer.hideShimmer();
                    }

                    @Override
                    public void onConnectivityError() {
                        if (holder.getAdapterPosition() != position) return;
                        ((viewholder) holder).shimmer.stopShimmer();
                        ((viewholder) holder).shimmer.hideShimmer();
                    }
                });

                break;

            //نوبت رد شد
            case "-1":
                viewHolder.tv_state.setText("نوبت رد شد");
                viewHolder.btn_referred.setVisibility(View.GONE);
                viewHolder.btn_not_referred.setVisibility(View.GONE);
                viewHolder.btn_call.setVisibility(View.GONE);
                viewHolder.btn_services.setVisibility(View.GONE);

                break;
            //عدم مراجعه
            case "-2":
                viewHolder.tv_state.setText("عدم مراجعه");
                viewHolder.btn_referred.setVisibility(View.VISIBLE);
                viewHolder.btn_not_referred.setVisibility(View.GONE);
                viewHolder.btn_call.setVisibility(View.VISIBLE);
                viewHolder.btn_services.setVisibility(View.GONE);

                break;

            //تایید نهایی
            case "3":
                viewHolder.tv_state.setText("تایید نهایی");
                viewHolder.btn_referred.setVisibility(View.GONE);
                viewHolder.btn_not_referred.setVisibility(View.GONE);
                viewHolder.btn_call.setVisibility(View.VISIBLE);
                viewHolder.btn_services.setVisibility(View.VISIBLE);

                break;
        }

        // These listeners are set on every bind, even for buttons the status has hidden, so each
        // one replaces the listener from the holder's previous item.
        viewHolder.btn_referred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_referred != null)
                    listItemListener_referred.onItemClickListener(datamodels.get(position));
            }
        });

        viewHolder.btn_not_referred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_not_referred != null)
                    listItemListener_not_referred.onItemClickListener(datamodels.get(position));
            }
        });

        viewHolder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_call != null)
                    listItemListener_call.onItemClickListener(datamodels.get(position));
            }
        });

        viewHolder.btn_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener_service_detail != null)
                    listItemListener_service_detail.onItemClickListener(datamodels.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // This count reflects the shared list as it is at call time.
        return datamodels.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind only sets values. The
     * two tag text views use the layout's et_ ids.
     */
    static class viewholder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_title;
        private TextView tv_car_info_value,
                tv_speciality_value,
                tv_value_vehicle_tag_p1,
                tv_value_vehicle_tag_p4,
                tv_price,
                tv_state;
        private Button btn_call;
        private Button btn_referred;
        private Button btn_not_referred;
        private Button btn_car_defects;
        private Button btn_services;
        private LinearLayout ll_money;
        private ShimmerFrameLayout shimmer;

        viewholder(View itemView) {
            super(itemView);
            tv_state = itemView.findViewById(R.id.tv_state);

            tv_price = itemView.findViewById(R.id.tv_price);
            ll_money = itemView.findViewById(R.id.ll_money);
            shimmer = itemView.findViewById(R.id.shimmer);

            tv_car_info_value = itemView.findViewById(R.id.tv_car_info_value);
            tv_speciality_value = itemView.findViewById(R.id.tv_speciality_value);
            tv_value_vehicle_tag_p1 = itemView.findViewById(R.id.et_value_vehicle_tag_p1);
            tv_value_vehicle_tag_p4 = itemView.findViewById(R.id.et_value_vehicle_tag_p4);

            btn_referred = itemView.findViewById(R.id.btn_referred);
            btn_not_referred = itemView.findViewById(R.id.btn_not_referred);
            btn_car_defects = itemView.findViewById(R.id.btn_car_defects);
            btn_call = itemView.findViewById(R.id.btn_call);
            btn_services = itemView.findViewById(R.id.btn_services);


            rl_title = itemView.findViewById(R.id.rl_title);

        }
    }


    /**
     * The listeners are public fields and also have setters, and any of them may be left null, in
     * which case clicks on that button are ignored.
     */
    public ListItemListener listItemListener;
    public ListItemListener_referred listItemListener_referred;
    public ListItemListener_not_referred listItemListener_not_referred;
    public ListItemListener_call listItemListener_call;
    public ListItemListener_service_detail listItemListener_service_detail;

    /**
     * The setters overwrite a field without touching rows. Bound rows read the field when clicked,
     * so a newly set listener applies to rows that are already showing.
     */
    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void setListItemListener_referred(ListItemListener_referred listItemListener) {
        this.listItemListener_referred = listItemListener;
    }

    public void setListItemListener_not_referred(ListItemListener_not_referred listItemListener_not_referred) {
        this.listItemListener_not_referred = listItemListener_not_referred;
    }

    public void setListItemListener_call(ListItemListener_call listItemListener_call) {
        this.listItemListener_call = listItemListener_call;
    }

    public void setListItemListener_service_detail(ListItemListener_service_detail listItemListener_service_detail) {
        this.listItemListener_service_detail = listItemListener_service_detail;
    }

    /**
     * Five interfaces with the same signature let the host tell which button was pressed by which
     * listener receives the item.
     */
    public interface ListItemListener {
        void onItemClickListener(datamodelOrdersWaiting lists);
    }

    public interface ListItemListener_referred {
        void onItemClickListener(datamodelOrdersWaiting lists);
    }

    public interface ListItemListener_not_referred {
        void onItemClickListener(datamodelOrdersWaiting lists);
    }

    public interface ListItemListener_call {
        void onItemClickListener(datamodelOrdersWaiting lists);
    }

    public interface ListItemListener_service_detail {
        void onItemClickListener(datamodelOrdersWaiting lists);
    }


    private static String getTimeStampHour(Long dateStr) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(dateStr * 1000L);
        String dateString = DateFormat.format("HH:mm", cal).toString();
        return dateString;
    }

}
