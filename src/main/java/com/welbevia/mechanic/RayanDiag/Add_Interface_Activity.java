/*
 * Fetches the interfaces linked to the stored mobile number and access token and shows them in a
 * list. onCreate sets the font, inflates the layout, binds the views and then starts the request;
 * the retry button sends it again. A successful reply goes to show_interfaces, which shows either
 * the list or the no-data panel. An error or a connectivity failure shows the error panel and
 * hides the spinner.
 */
package com.welbevia.mechanic.RayanDiag;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Response;

public class Add_Interface_Activity extends MyActivity {

    private RecyclerView rv;
    /**
     * Replaced with a new adapter on each non-empty result.
     */
    newInterface_adapter adapter;
    private ProgressBar circularProgressBar_play;
    private RelativeLayout rl_nodata;
    private NestedScrollView scr_rv;
    private Button btn_reconnect;
    private ImageButton imgbtn_close;
    private RelativeLayout rl_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font setup runs before the layout is inflated below.
        setFont();
        setContentView(R.layout.activity_add_interface);
        init();
        // Checked exceptions from building the client are rethrown as RuntimeException and not
        // handled further.
        try {
            get_interfaces();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }

    }

    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout, and before
     * get_interfaces, whose callbacks use those views.
     */
    private void init(){
        btn_reconnect = findViewById(R.id.btn_reconnect);
        rl_error=findViewById(R.id.rl_error);
        imgbtn_close=findViewById(R.id.imgbtn_close);
        rv=findViewById(R.id.rv);
        circularProgressBar_play = findViewById(R.id.circularProgressBar_play);
        rl_nodata=findViewById(R.id.rl_nodata);
        scr_rv=findViewById(R.id.scr_rv);
        btn_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error panel and shows the spinner before retrying; the callbacks hide
                // the spinner again.
                rl_error.setVisibility(View.GONE);
                circularProgressBar_play.setVisibility(View.VISIBLE);

                try {
                    get_interfaces();
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (KeyManagementException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds the service on every call and queues an asynchronous request carrying the access
     * token and mobile number; the result arrives in one of the three callbacks below.
     */
    void get_interfaces() throws NoSuchAlgorithmException, KeyManagementException {

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Log.d("dev_tag", Prefs.getMobile());
        Call<InterfaceData[]> get_interfaces = apiService.getinterfaces(Prefs.getAccessToken(),Prefs.getMobile());
        get_interfaces.enqueue(new GeneralCallBack<InterfaceData[]>() {
            @Override
            public void onError(String error_msg) {
                rl_error.setVisibility(View.VISIBLE);
                circularProgressBar_play.setVisibility(View.GONE);
            }

            @Override
            public void onSucess(Response<InterfaceData[]> response) {
                // A non-null response may still carry a null body, which show_interfaces treats as
                // no data.
                if (response!=null){
                    show_interfaces(response.body());
                }
            }

            @Override
            public void onConnectivityError() {
                rl_error.setVisibility(View.VISIBLE);
                circularProgressBar_play.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses the view state from the reply. Null or an empty array shows the no-data panel. An
     * array of, say, three entries gets a fresh layout manager and an adapter holding those three
     * entries, and the scroll view is shown. The spinner is hidden in every branch.
     */
    void show_interfaces(InterfaceData[] interfaceData){
        circularProgressBar_play.setVisibility(View.VISIBLE);

        if (interfaceData==null){
            rl_error.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
            circularProgressBar_play.setVisibility(View.GONE);


        }else {
            // Detaches the previous adapter first, so an earlier list is not left attached when
            // this reply is empty.
            rv.setAdapter(null);
            circularProgressBar_play.setVisibility(View.GONE);

            if (interfaceData.length > 0) {
                rv.setLayoutManager(new LinearLayoutManager(Add_Interface_Activity.this));
                adapter = new newInterface_adapter(Add_Interface_Activity.this, interfaceData);
                rl_error.setVisibility(View.GONE);

                rv.setAdapter(adapter);

                scr_rv.setVisibility(View.VISIBLE);

            } else {
                rl_error.setVisibility(View.GONE);
                rl_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
