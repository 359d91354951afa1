/*
 * Shows the user's diagnostic interfaces as a list fetched from the server, and opens trace or log
 * screens for a chosen serial. onCreate first checks the launch extras "sn" and "tp" and may
 * forward straight to another screen. Otherwise it loads the list, and onResume loads it again
 * each time the screen returns to the foreground. get_interfaces puts the screen into a loading
 * state and passes the server's array to showinterfaces, which picks the list, no-data or error
 * panel and rebuilds the static serial list. A QR scan started from the toolbar returns through
 * onActivityResult, which parses a serial and a time value from the scanned text.
 */
package com.welbevia.mechanic.RayanDiag;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.bottomsheets.ChooseLogorTraceBottomSheet;
import com.welbevia.mechanic.RayanDiag.log.SpdLogActivity;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.GeneralCallBack7;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshTokenResponse;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class list_of_interfaces_Activity extends MyActivity {
    /**
     * Serial numbers from the last non-empty list the server returned, in server order. It is
     * static, so it outlives this activity and is shared across instances, and an empty or null
     * response leaves the previous contents untouched.
     */
    public static ArrayList<String> confrimed_interfaces;
    private ImageButton imgbtn_add_interface, imgbtn_scan_qrcode, imgbtn_close;
    private RecyclerView rv;
    private ProgressBar circularProgressBar_play;
    private RelativeLayout rl_nodata, rl_error;
    Interface_adapter adapter;
    private NestedScrollView scr_rv;
    boolean tokenrefreshed=false;
    private TextView tvError;
private Button btn_reconnect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the font interceptor is in place before the layout is
        // inflated.
        setFont();
        setContentView(R.layout.activity_list_of_interfaces);

       init();
       
  // With both sn and tp the time-stamped screen opens, and with sn alone the log screen opens.
  // Either way onCreate returns before its own load, but this activity is not finished and stays
  // underneath.
  Bundle bundle=getIntent().getExtras();
  if (bundle!=null){
  String time_packet=bundle.getString("tp");
  String interfaceSn=bundle.getString("sn");

  if (interfaceSn!=null&& time_packet!=null){
      Intent intent = new Intent(list_of_interfaces_Activity.this, image_to_text.class);
      intent.putExtra("deviceSn", interfaceSn);
      // tp must be a decimal integer; a value such as "12a" makes parseInt throw
      // NumberFormatException, which is not caught here.
      intent.putExtra("TimeinPacket", Integer.parseInt(time_packet));
      intent.putExtra("gotocomment", true);
      startActivity(intent);
      return;
  }else if (interfaceSn!=null&&time_packet==null){
      Intent intent = new Intent(list_of_interfaces_Activity.this, SpdLogActivity.class);
      intent.putExtra("deviceSn", interfaceSn);
      startActivity(intent);
      return;
  }
  else {
      // Reached when the bundle exists but sn is missing (tp alone or neither); the toast is shown
      // and the list still loads below.
      Toast.makeText(list_of_interfaces_Activity.this,"اطلاعات QrCode صحیح نمی باشد!",Toast.LENGTH_SHORT).show();
  }

  }

    // NoSuchAlgorithmException and KeyManagementException come from building the client and are
    // rethrown unchecked rather than shown in the error panel.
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

    private void init() {
        imgbtn_add_interface = findViewById(R.id.imgbtn_add_interface);
        btn_reconnect=findViewById(R.id.btn_reconnect);
        rl_error=findViewById(R.id.rl_error);
        imgbtn_scan_qrcode = findViewById(R.id.imgbtn_scan_qrcode);
        imgbtn_close = findViewById(R.id.imgbtn_close);
        rv = findViewById(R.id.rv);
        circularProgressBar_play = findViewById(R.id.circularProgressBar_play);
        rl_nodata = findViewById(R.id.rl_nodata);
        scr_rv = findViewById(R.id.scr_rv);
tvError=findViewById(R.id.txterror);

// Retry repeats the full load, which resets every panel to the loading state.
btn_reconnect.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        rl_error.setVisibility(View.GONE);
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
        imgbtn_scan_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning starts only if camera permission is already granted; otherwise this tap
                // only triggers the permission request.
                if (ckeckcamerapermission()) {
                    // The integrator launches the scanner, and its result comes back through
                    // onActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(list_of_interfaces_Activity.this);
                    integrator.setPrompt("لطفا QrCode نمایش داده شده در دستگاه را اسکن کنید.");
                    integrator.setOrientationLocked(true);
                    integrator.initiateScan();
                }}
        });
        imgbtn_add_interface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(list_of_interfaces_Activity.this, Add_Interface_Activity.class));

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
try {
    // Removes the first '@' from the scanned text. If the result intent or its SCAN_RESULT extra
    // is missing, the NullPointerException lands in the catch below and the method does nothing.
    String contents = intent.getStringExtra("SCAN_RESULT").replaceFirst("@", "");
    intent.getStringExtra("SCAN_RESULT_FORMAT");
    Log.d("AppDebug", "contents: " + contents);
    // strip the QR link prefix and parameter names, leaving "<sn>&<tp>"
    contents = contents.replaceFirst("https://scanhost\\.example/qr/i\\.php\\?", "").replaceFirst("sn=", "").replaceFirst("tp=", "");
    Log.d("AppDebug", "contents: " + contents);

    // Example: "sn=ABC123&tp=4567" becomes "ABC123&4567" after the strip, and splits to
    // ["ABC123","4567"]. Any other number of '&' parts gives the invalid-QR toast.
    String[] cards = contents.split("&");
    if (cards.length == 2) {
        Intent intent2 = new Intent(list_of_interfaces_Activity.this, image_to_text.class);
        intent2.putExtra("deviceSn", cards[0]);
        // A non-numeric second part throws here and ends in the catch, so no screen opens and no
        // toast appears.
        intent2.putExtra("TimeinPacket", Integer.parseInt(cards[1]));
        intent2.putExtra("gotocomment", true);
        startActivity(intent2);
    } else {
        Toast.makeText(list_of_interfaces_Activity.this,"اطلاعات QrCode صحیح نمی باشد!",Toast.LENGTH_SHORT).show();

    }
}catch (Exception e){

}
    }


    @Override
    public void onResume() {
        super.onResume();
    try {
        // Reloading on every return to the foreground picks up changes made on screens opened from
        // here. On first launch this follows the load started in onCreate.
        get_interfaces();
    } catch (NoSuchAlgorithmException e) {
        throw new RuntimeException(e);
    } catch (KeyManagementException e) {
        throw new RuntimeException(e);
    }
}

    private boolean ckeckcamerapermission() {
        // Request code 229 goes with the permission prompt. The method returns false right after
        // asking, so the caller does not wait for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 229);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Resets the screen to loading, with only the spinner visible until a callback picks the list,
     * no-data or error panel. A new ApiService is built from ApiClient.getClient() on every call.
     */
    void get_interfaces() throws NoSuchAlgorithmException, KeyManagementException {
        rl_error.setVisibility(View.GONE);
        circularProgressBar_play.setVisibility(View.VISIBLE);
        rl_nodata.setVisibility(View.GONE);
        scr_rv.setVisibility(View.GONE);
        ApiService apiService =
                ApiClient.getClient().create(ApiService.class);
        // The request sends the stored access token and mobile number. Results arrive
        // asynchronously through GeneralCallBack, whose callbacks then update the views.
        Call<InterfaceData[]> call = apiService.getinterfaces(Prefs.getAccessToken(),Prefs.getMobile());
        call.enqueue(new GeneralCallBack<InterfaceData[]>() {
            @Override
            public void onSucess(Response<InterfaceData[]> response) {
                    // A null body is passed straight on and shows the no-data panel.
                    showinterfaces(response.body());
            }

            @Override
            public void onError(String response) {
                // Error paths hide the spinner but leave the list hidden, so an old list is not
                // shown next to the message.
                rl_error.setVisibility(View.VISIBLE);
                tvError.setText(response);
                circularProgressBar_play.setVisibility(View.GONE);
            }
            @Override
            public void onConnectivityError() {
                rl_error.setVisibility(View.VISIBLE);
                tvError.setText("عدم دسترسی به اینترنت، لطفا اتصال اینترنت خود را چک کنید.");
                circularProgressBar_play.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Exchanges the stored refresh token for a new access token, saves it in Prefs, then reloads
     * the list with it. On failure it shows the error panel without setting its text.
     */
    private void refreshToken() {
     try {
         ApiService apiService = ApiClient.getRefresh().create(ApiService.class);
         Call<RefreshTokenResponse> call = apiService.refreshToken(new RefreshDataModel(Prefs.getRefreshToken())
         );
         call.enqueue(new GeneralCallBack7<RefreshTokenResponse>() {
             @Override
             public void onSucess(Response<RefreshTokenResponse> response) {
                 Prefs.setAccessToken(response.body().getAccessToken());
              try {
                  get_interfaces();
              }catch (Exception e){

              }

             }
             @Override
             public void onError(String response) {
                 tokenrefreshed = false;
                 rl_error.setVisibility(View.VISIBLE);
                 circularProgressBar_play.setVisibility(View.GONE);
             }

         });
     }catch (Exception e){

     }
    }
    /**
     * Chooses the final panel for a finished load: null or an empty array gives no-data, anything
     * else gives the list.
     */
    void showinterfaces(InterfaceData[] data) {
        if (data == null) {
            rl_error.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
            circularProgressBar_play.setVisibility(View.GONE);

        } else {
            // Detaching the old adapter first means a stale list does not stay attached if the new
            // data turns out empty.
            rv.setAdapter(null);
            circularProgressBar_play.setVisibility(View.GONE);
            if (data.length > 0) {
                // Rebuilt from scratch so it mirrors this response in order; for example, devices
                // with serials A and B give [A, B].
                confrimed_interfaces=new ArrayList<>();
                for (int i=0;i<data.length;i++){
                    confrimed_interfaces.add(data[i].sn);
                }
                rv.setLayoutManager(new LinearLayoutManager(this));
                // A row click hands back its serial, and a bottom sheet then asks what to open.
                // Choice 1 opens the trace list and any other value opens the log screen, both
                // keyed by deviceSn.
                adapter = new Interface_adapter(this, data,sn->{
                    ChooseLogorTraceBottomSheet chooseLogorTraceBottomSheet=new ChooseLogorTraceBottomSheet(choice -> {
                        Intent intent;
                        if (choice==1){
                         intent = new Intent(this, List_ofTraceActivity.class);

                        }else {
                            intent = new Intent(this, SpdLogActivity.class);

                        }
                        intent.putExtra("deviceSn",sn);
                        startActivity(intent);
                    });
                    chooseLogorTraceBottomSheet.show(getSupportFragmentManager(),"");




                });
                rl_error.setVisibility(View.GONE);
                rv.setAdapter(adapter);
                scr_rv.setVisibility(View.VISIBLE);
            } else {
                rl_error.setVisibility(View.GONE);
                // The spinner was already hidden above, and the list stays hidden from
                // get_interfaces.
                rl_nodata.setVisibility(View.VISIBLE);

            }
        }
    }
}
