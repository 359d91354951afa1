/*
 * Binds an array of devices to rows that each carry an add and a delete button, and sends the
 * matching confirm or remove request when one is tapped. Each row shows its 1-based position,
 * model and serial, and the serial sent to the server is read back from the row's text view.
 * Tapping either button hides both buttons and shows that action's progress panel. The response
 * then either marks the panel done or restores the buttons with a failure toast. All updates go
 * through the holder captured when the row was bound.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.GeneralCallback4;
import com.welbevia.mechanic.rayanActivation.Prefs;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Response;

public class newInterface_adapter extends RecyclerView.Adapter<newInterface_adapter.ViewHolder> {
    /**
     * Backing array, held by reference; its length is the row count, so it must not be null.
     */
    private InterfaceData[] mData;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    newInterface_adapter(Context context, InterfaceData[] data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData=data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.new_interface_widget, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Numbering is position+1, so the first row reads as device 1.
        holder.tv_num.setText("دستگاه شماره "+String.valueOf(position+1));
        holder.tvmodel.setText(mData[position].getModel());
        // The serial shown here is also the value that both the add and delete requests send.
        holder.tvname.setText(mData[position].getSn());

holder.btn_add.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Hiding both buttons means no second tap can start another request while this one is
        // pending.
        holder.btn_delete.setVisibility(View.GONE);
        holder.btn_add.setVisibility(View.GONE);
        holder.rl_add.setVisibility(View.VISIBLE);

        ApiService apiService = null;
        try {
            // A client failure is rethrown unchecked, and the row is already in its progress state
            // at that point.
            apiService = ApiClient.getClient().create(ApiService.class);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }


        Call<String> call = apiService.confirminterface(Prefs.getAccessToken(),holder.tvname.getText().toString()  );
        call.enqueue(new GeneralCallback4<String>() {
            @Override
            public void onSucess(Response<String> response) {

                Log.d("AppDebug", "onError: "+response.message());

                // Success is judged by the HTTP status code being 200, not by the reason phrase
                // or body.
                if (response.code() == 200) {
                    // On success the add panel stays visible with a done label and the buttons
                    // stay hidden, so this row offers no further action.
                    holder.circularProgressBar.setVisibility(View.GONE);
                    holder.tv_loading.setText("ثبت شد");

                } else {
                    // Failure restores the buttons and also resets the spinner and label to their
                    // in-progress look, so the next tap shows the panel in its starting state.
                    Toast.makeText(view.getContext(), "عملیات ناموفق!", Toast.LENGTH_SHORT).show();
                    holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_add.setVisibility(View.VISIBLE);
                    holder.rl_add.setVisibility(View.GONE);
                    holder.circularProgressBar.setVisibility(View.VISIBLE);
                    holder.tv_loading.setText("درحال ثبت");

                }
            }

            @Override
            public void onError(String response) {
                Log.d("AppDebug", "onError: "+response);
                // An error message of exactly "OK" counts as success and gets the same done state
                // as a 200 code.
                if (response.equals("OK")) {
                    holder.circularProgressBar.setVisibility(View.GONE);
                    holder.tv_loading.setText("ثبت شد");

                } else {
                    Toast.makeText(view.getContext(), "عملیات ناموفق!", Toast.LENGTH_SHORT).show();
                    holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_add.setVisibility(View.VISIBLE);
                    holder.rl_add.setVisibility(View.GONE);
                    holder.circularProgressBar.setVisibility(View.VISIBLE);
                    holder.tv_loading.setText("درحال ثبت");

                }
            }
        });
    }
});
holder.btn_delete.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        holder.btn_delete.setVisibility(View.GONE);
        holder.btn_add.setVisibility(View.GONE);
        holder.rl_delete.setVisibility(View.VISIBLE);

        ApiService apiService = null;
        try {
            apiService = ApiClient.getClient().create(ApiService.class);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }


        // Delete mirrors add but drives the second panel: rl_delete, circularProgressBar2 and
        // tv_loading2.
        Call<String> call = apiService.removeinterface(Prefs.getAccessToken(),holder.tvname.getText().toString()  );
        call.enqueue(new GeneralCallback4<String>() {
            @Override
            public void onSucess(Response<String> response) {

                Log.d("AppDebug", "onError: "+response.message());

                // Same status-code test as in the add flow.
                if (response.code() == 200) {
                    holder.circularProgressBar2.setVisibility(View.GONE);
                    holder.tv_loading2.setText("حذف شد");

                } else {
                    Toast.makeText(view.getContext(), "عملیات ناموفق!", Toast.LENGTH_SHORT).show();
                    holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_add.setVisibility(View.VISIBLE);
                    holder.rl_delete.setVisibility(View.GONE);
                    holder.circularProgressBar2.setVisibility(View.VISIBLE);
                    holder.tv_loading2.setText("درحال حذف");

                }
            }

            @Override
            public void onError(String response) {
                Log.d("AppDebug", "onError: "+response);
                // As in the add flow, an error text of exactly "OK" counts as a successful
                // removal.
                if (response.equals("OK")) {
                    holder.circularProgressBar2.setVisibility(View.GONE);
                    holder.tv_loading2.setText("حذف شد");

                } else {
                    Toast.makeText(view.getContext(), "عملیات ناموفق!", Toast.LENGTH_SHORT).show();
                    holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_add.setVisibility(View.VISIBLE);
                    holder.rl_delete.setVisibility(View.GONE);
                    holder.circularProgressBar2.setVisibility(View.VISIBLE);
                    holder.tv_loading2.setText("درحال حذف");

                }
            }
        });
    }
});
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_loading and circularProgressBar belong to the add panel; tv_loading2 and
         * circularProgressBar2 belong to the delete panel.
         */
        TextView tv_num,tvmodel,tvname,tv_loading,tv_loading2;
        ImageButton btn_add,btn_delete;
        RelativeLayout rl_add,rl_delete;
        ProgressBar circularProgressBar2,circularProgressBar;
        ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            tvmodel = itemView.findViewById(R.id.tvmodel);
            tvname = itemView.findViewById(R.id.tvname);
            tv_loading = itemView.findViewById(R.id.tv_loading);
            tv_loading2 = itemView.findViewById(R.id.tv_loading2);
            btn_add = itemView.findViewById(R.id.btn_add);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            rl_add = itemView.findViewById(R.id.rl_add);
            rl_delete = itemView.findViewById(R.id.rl_delete);
            circularProgressBar2 = itemView.findViewById(R.id.circularProgressBar2);
            circularProgressBar = itemView.findViewById(R.id.circularProgressBar);


        }


    }

    // convenience method for getting data at click position
    InterfaceData getItem(int id) {
        // There is no bounds check: an id outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return mData[id];
    }



}
