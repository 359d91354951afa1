/*
 * Loads one trace by its id in two requests and lists it through Tracemenu_adapter. getdata first
 * fetches the trace rows through the Retrofit ApiService into myget_trace_model. Only if that
 * succeeds does it call getdata2, which downloads the trace data with AsyncHttpClient, patches the
 * JSON, parses it into the static myget_trace_data_model and pads its DT list for fault rows.
 * showdata then builds the list from both models. The launching intent supplies the id and the
 * fields passed on to the comment and VIN screens, and the Vincode extra decides which of those
 * buttons are visible; failed responses and parse errors end in showErrorState, and btnReconnect
 * starts again from getdata.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.GeneralCallback5;
import com.welbevia.mechanic.RayanDiag.retrofit.model.datamodeltracedata;
import com.welbevia.mechanic.RayanDiag.retrofit.model.get_trace_data_model;
import com.welbevia.mechanic.RayanDiag.retrofit.model.get_trace_model;
import com.welbevia.mechanic.databinding.ActivityTraceDataBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import retrofit2.Response;

public class TraceDataActivity extends MyActivity {
    ActivityTraceDataBinding binding;
    get_trace_model myget_trace_model;
    Tracemenu_adapter adapter;
    /**
     * Being static, the parsed data is shared by every instance of this class and remains after
     * the activity is destroyed.
     */
    public static get_trace_data_model myget_trace_data_model;
    String deviceSn, RecTime, ecu, Vincode;

    int id, TimeinPacket;
    boolean havevin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTraceDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.btnBack.setOnClickListener(view -> finish());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing or holds a non-int value, so id and
            // TimeinPacket then fall back to 0.
            id = bundle.getInt("id");
            binding.rlHeader.tvTitle.setText(bundle.getString("title"));
            deviceSn = bundle.getString("deviceSn");
            TimeinPacket = bundle.getInt("TimeinPacket");
            Log.d("TimeinPacket", String.valueOf(TimeinPacket));
            RecTime = bundle.getString("RecTime");
            ecu = bundle.getString("ecu");
            Vincode = bundle.getString("Vincode");

            // A Vincode equal to a fixed placeholder text, or empty, counts as no VIN: btnComment
            // and btnVin are shown and btnComment2 is hidden. equals is called on Vincode, so this
            // extra must be present.
            if (Vincode.equals("ثبت نشده") || Vincode.isEmpty()) {
                binding.btnComment.setVisibility(View.VISIBLE);
                    binding.btnVin.setVisibility(View.VISIBLE);

                binding.btnComment2.setVisibility(View.GONE);


                havevin = false;


            } else {
                havevin = true;
                binding.btnComment.setVisibility(View.GONE);
                binding.btnVin.setVisibility(View.GONE);
                binding.btnComment2.setVisibility(View.VISIBLE);

            }

        }

        binding.btnVin.setOnClickListener(view -> {
            // Opens image_to_text with gotocomment set, passing on the packet time and the serial.
            Intent intent=new Intent(view.getContext(),image_to_text.class);
            intent.putExtra("gotocomment",true);
            intent.putExtra("TimeinPacket",TimeinPacket);
            intent.putExtra("deviceSn",deviceSn);
            startActivity(intent);
        });



        // Used when a VIN is recorded: opens AddCommentActivity for this trace id with gotovin
        // false.
        binding.btnComment2.setOnClickListener(view ->{
            Intent intent=new Intent(view.getContext(),AddCommentActivity.class);
            intent.putExtra("id_of_Trace",id);
            intent.putExtra("gotovin",false);
            intent.putExtra("TimeinPacket",TimeinPacket);
            intent.putExtra("deviceSn",deviceSn);

            startActivity(intent);
        });



        // Used when no VIN is recorded: sends the same extras as btnComment2, but with gotovin
        // true.
        binding.btnComment.setOnClickListener(view -> {
            Intent intent=new Intent(view.getContext(),AddCommentActivity.class);
            intent.putExtra("gotovin",true);
            intent.putExtra("TimeinPacket",TimeinPacket);
            intent.putExtra("deviceSn",deviceSn);
            intent.putExtra("id_of_Trace",id);
            startActivity(intent);
        });


        binding.btnReconnect.setOnClickListener(view -> getdata());
        getdata();

    }

    void getdata() {
        // Only the spinner stays visible while both requests run; the buttons stay hidden until
        // showdata.
        binding.circularProgressBarPlay.setVisibility(View.VISIBLE);
        binding.rlError.setVisibility(View.GONE);
        binding.rlNodata.setVisibility(View.GONE);
        binding.scrRv.setVisibility(View.GONE);
        binding.rlBtns.setVisibility(View.GONE);
        try {

            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.GetTrace(Prefs.getAccessToken(), id).enqueue(new GeneralCallback5<get_trace_model>() {
                @Override
                public void onError(String response) {
                    showErrorState();
                }

                @Override
                public void onSucess(Response<get_trace_model> response) {
                    try {
                        // A null body makes toString throw, and the catch turns that into the
                        // error state. Otherwise the model is stored before getdata2 runs, because
                        // both getdata2 and showdata read it.
                        Log.d("devlog", response.body().toString());
                        myget_trace_model = response.body();
                        getdata2();
                    } catch (Exception exception) {
                        showErrorState();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    void getdata2() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Allows 10 minutes (1000 × 60 × 10 = 600000 ms) for the response, but only 10 seconds
            // (10000 ms) to connect.
            client.setTimeout(1000 * 60 * 10);
            client.setConnectTimeout(1000 * 10);
            // The token goes into the Authorization header exactly as stored; no scheme prefix is
            // added here.
            client.addHeader("Authorization", Prefs.getAccessToken());
            client.get(com.welbevia.mechanic.UrlList.server("https://api.tracing.example/TraceFile/GetTraceData?Id=") + String.valueOf(id), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The bytes are decoded with the platform default charset.
                    String output = new String(responseBody);
                    // replace undefined entries with an empty placeholder record so the JSON parses
                    if (output.contains("undefined")) {
                        // replaceAll treats its first argument as a regex and replaces every
                        // occurrence, including any inside string values; each placeholder has Inx
                        // 1000 and an empty Params array.
                        output = output.replaceAll("undefined", "{\n" +
                                "    \"Inx\": 1000,\n" +
                                "    \"Params\": [\n" +
                                "     \n" +
                                "    ]\n" +
                                "  }");
                    }
                    // Only status 200 is parsed; any other code that reaches onSuccess shows the
                    // error state.
                    if (statusCode == 200) {
                        try {
                        JsonParser parser = new JsonParser();
                        JsonElement jsonElement = parser.parse(output);
                        Gson gson = new Gson();
                        myget_trace_data_model = gson.fromJson(jsonElement, get_trace_data_model.class);


                        // fill in empty data entries for fault records missing from the trace data
                        if ((myget_trace_model.TR.size() - myget_trace_data_model.DT.size()) != 0) {
                            for (int i = 0; i < myget_trace_model.TR.size(); i++) {
                                if (myget_trace_model.TR.get(i)[3].equals("E_FAULT")) {
                                    // Column 0 must be a number and a valid insert position (0 to
                                    // size), or this throws and the error state is shown.
                                    myget_trace_data_model.DT.add(Integer.valueOf(myget_trace_model.TR.get(i)[0]).intValue(), new datamodeltracedata(Integer.valueOf(myget_trace_model.TR.get(i)[0]).intValue(), new ArrayList<>()));
                                }
                            }
                        }


                        // Reached only after both models are set, so showdata can read both TR and
                        // DT.
                        showdata();
                        } catch (Exception exception) {
                            showErrorState();
                        }
                    } else {
                        showErrorState();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    showErrorState();
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * The error panel alone, in place of the spinner, the list and the buttons.
     */
    private void showErrorState() {
        binding.circularProgressBarPlay.setVisibility(View.GONE);
        binding.rlError.setVisibility(View.VISIBLE);
        binding.rlNodata.setVisibility(View.GONE);
        binding.scrRv.setVisibility(View.GONE);
        binding.rlBtns.setVisibility(View.GONE);
    }

    void showdata() {
        // Without a trace model, the no-data panel is shown along with the buttons.
        if (myget_trace_model == null) {
            binding.rlBtns.setVisibility(View.VISIBLE);
            binding.scrRv.setVisibility(View.GONE);
            binding.rlError.setVisibility(View.GONE);
            binding.rlNodata.setVisibility(View.VISIBLE);
            binding.circularProgressBarPlay.setVisibility(View.GONE);
            return;
        }
        binding.rv.setAdapter(null);
        binding.circularProgressBarPlay.setVisibility(View.GONE);
        if (myget_trace_model.TR.size() > 0) {
            binding.rv.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the TR rows plus the DT list from the static data model, so
            // getdata2 must have set DT before this runs.
            adapter = new Tracemenu_adapter(this, myget_trace_model.TR, myget_trace_data_model.DT);
            binding.rlError.setVisibility(View.GONE);
            binding.rv.setAdapter(adapter);
            binding.scrRv.setVisibility(View.VISIBLE);
            binding.rlNodata.setVisibility(View.GONE);
            binding.rlBtns.setVisibility(View.VISIBLE);
        } else {
            // An empty TR still shows the buttons, with the no-data panel in place of the list.
            binding.rlBtns.setVisibility(View.VISIBLE);
            binding.scrRv.setVisibility(View.GONE);
            binding.rlError.setVisibility(View.GONE);
            binding.rlNodata.setVisibility(View.VISIBLE);
        }
    }
}
