/*
 * Lists the parameters of one entry of the trace data held in the static
 * TraceDataActivity.myget_trace_data_model. The entry is chosen by the "position" extra, and the
 * header shows the "title" extra. showdata shows the no-data panel when that shared model is null
 * or the chosen entry has no Params; otherwise it shows a list built from those Params.
 */
package com.welbevia.mechanic.RayanDiag;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivityTracedatashowBinding;

public class tracedatashowActivity  extends MyActivity {

    ActivityTracedatashowBinding binding;
    trace_data_show_adapter adapter;
    /**
     * Stays 0 when the intent carries no extras, so the first entry of DT is shown in that case.
     */
    int position;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTracedatashowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.btnBack.setOnClickListener(v->{
            finish();
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
            title = extras.getString("title");
            binding.rlHeader.tvTitle.setText(title);
        }

        showdata();

    }


    void showdata(){
        // Clears any previous adapter before deciding which panel to show.
        binding.rv.setAdapter(null);
        if (TraceDataActivity.myget_trace_data_model == null){
            binding.scrRv.setVisibility(View.GONE);
            binding.rlNodata.setVisibility(View.VISIBLE);
        }else {
            if (TraceDataActivity.myget_trace_data_model.DT.get(position).Params.size()>0){
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                adapter = new trace_data_show_adapter(tracedatashowActivity.this, TraceDataActivity.myget_trace_data_model.DT.get(position).Params);
                binding.rv.setAdapter(adapter);
                binding.scrRv.setVisibility(View.VISIBLE);
                binding.rlNodata.setVisibility(View.GONE);
            }else {
                binding.scrRv.setVisibility(View.GONE);
                binding.rlNodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
