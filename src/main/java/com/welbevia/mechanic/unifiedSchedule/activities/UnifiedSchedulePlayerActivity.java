/*
 * Replays a recorded log one sample at a time, where each sample is a list of parameter values
 * taken from the static menu data holder and shown through a single adapter. showSample is the
 * only place that moves the index, refreshes the list, sets the seek bar and updates the time
 * label. Playback is a Runnable that reposts itself on a main-thread Handler. Selection mode
 * pauses playback and swaps the controls for checkboxes, after which openChart passes the chosen
 * parameter names to the chart screen. share hands the log file to other apps through a
 * FileProvider URI.
 */
package com.welbevia.mechanic.unifiedSchedule.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivityUnifiedSchedulePlayerBinding;
import com.welbevia.mechanic.unifiedSchedule.adapters.UnifiedScheduleParameterAdapter;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueForAdapterDataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Replays the parameter menu in UnifiedScheduleParameterMenuDataHolder one sample at a time: every
 * parameter's value at the current sample, with play/pause, step, seek and speed. In selection mode
 * the chosen parameters open in UnifiedScheduleChartActivity. Extras: "path" (the log file, for
 * sharing) and "ecuname" (the title).
 */
public class UnifiedSchedulePlayerActivity extends MyActivity {

    /**
     * Base delay between samples, divided by the chosen speed, so 1x, 2x and 4x step every 1000,
     * 500 and 250 ms.
     */
    private static final long STEP_MS = 1000;
    private static final int[] SPEEDS = {1, 2, 4};

    private ActivityUnifiedSchedulePlayerBinding binding;
    private UnifiedScheduleParameterAdapter adapter;
    private List<List<UnifiedScheduleParameterValueForAdapterDataModel>> samples = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sample currently shown; only showSample writes it.
     */
    private int index = 0;
    /**
     * Index into SPEEDS rather than the multiplier itself; it cycles 0, 1, 2, 0.
     */
    private int speed = 0;
    private boolean playing = false;
    private boolean selectionMode = false;
    private String path;
    private String ecuname;

    /**
     * Advances one sample per run and reposts itself with the delay for the current speed, so a
     * speed change takes effect from the next step; on the last sample it stops playback instead
     * of posting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting once playback is off.
            if (!playing) return;
            if (index < samples.size() - 1) {
                showSample(index + 1);
                handler.postDelayed(this, STEP_MS / SPEEDS[speed]);
            } else {
                setPlaying(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnifiedSchedulePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        path = getIntent().getStringExtra("path");
        ecuname = getIntent().getStringExtra("ecuname");
        binding.tvTitle.setText(ecuname);
        binding.btnBack.setOnClickListener(v -> finish());

        // A missing holder or an empty parameter list ends the screen before samples is read.
        if (UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel == null
                || UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel.getUnifiedScheduleParameterDataModels().isEmpty()) {
            Toast.makeText(this, "اطلاعاتی برای نمایش وجود ندارد!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        samples = UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel.unifiedScheduleParameterDataModelsforAdapter();
        // With no samples, samples.get(0) and time(0) below would throw, so an empty adapter list
        // also ends the screen.
        if (samples.isEmpty()) {
            Toast.makeText(this, "اطلاعاتی برای نمایش وجود ندارد!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The adapter starts with the first sample, and later samples reach the same adapter
        // through updateData.
        adapter = new UnifiedScheduleParameterAdapter(samples.get(0));
        adapter.setOnAllSelectedListener(all -> {
            // The listener is detached while the box is set, so this programmatic change does not
            // feed back into adapter.setAllChecked.
            binding.paramCheckAll.setOnCheckedChangeListener(null);
            binding.paramCheckAll.setChecked(all);
            binding.paramCheckAll.setOnCheckedChangeListener((b, checked) -> adapter.setAllChecked(checked));
        });
        binding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItems.setAdapter(adapter);

        // Seek positions are sample indexes from 0 to size - 1; with one sample the max is 0.
        binding.progressBar.setMax(samples.size() - 1);
        binding.tvStartTime.setText(time(0));
        binding.tvEndTime.setText(time(samples.size() - 1));
        binding.btnSpeed.setText(SPEEDS[speed] + "x");
        showSample(0);

        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek here; the setProgress calls made by showSample arrive with
                // fromUser false and are ignored.
                if (fromUser) showSample(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.btnPlay.setOnClickListener(v -> {
            // Pressing play at the last sample rewinds to the first one, otherwise the first tick
            // would stop playback at once.
            if (!playing && index >= samples.size() - 1) showSample(0);
            setPlaying(!playing);
        });
        binding.btnNext.setOnClickListener(v -> {
            if (index < samples.size() - 1) showSample(index + 1);
        });
        binding.btnPer.setOnClickListener(v -> {
            if (index > 0) showSample(index - 1);
        });
        binding.btnSpeed.setOnClickListener(v -> {
            // Only the label changes here; a running tick uses the new delay when it next reposts.
            speed = (speed + 1) % SPEEDS.length;
            binding.btnSpeed.setText(SPEEDS[speed] + "x");
        });
        binding.btnSelect.setOnClickListener(v -> setSelectionMode(true));
        binding.tvCancel.setOnClickListener(v -> setSelectionMode(false));
        binding.paramCheckAll.setOnCheckedChangeListener((b, checked) -> adapter.setAllChecked(checked));
        binding.btnChart.setOnClickListener(v -> openChart());
        binding.btnShare.setOnClickListener(v -> share());
        setSelectionMode(false);
    }

    /**
     * Expects 0 <= i < samples.size(); the buttons check bounds, and the seek bar's range already
     * matches.
     */
    private void showSample(int i) {
        index = i;
        adapter.updateData(samples.get(i));
        binding.progressBar.setProgress(i);
        binding.tvTime.setText(time(i));
    }

    private void setPlaying(boolean play) {
        playing = play;
        // Dropping any queued tick before posting a new one keeps two tick chains from running at
        // once, for example after pause and play within a single step.
        handler.removeCallbacks(tick);
        binding.btnPlay.setImageResource(play ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24);
        if (play) handler.postDelayed(tick, STEP_MS / SPEEDS[speed]);
    }

    private void setSelectionMode(boolean on) {
        selectionMode = on;
        // Entering selection mode pauses playback; leaving it does not resume.
        if (on) setPlaying(false);
        adapter.setSelectionMode(on);
        binding.llSelect.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.rlCheckAll.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.tvCancel.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.btnSelect.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.llControl.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.rlControl.setVisibility(on ? View.GONE : View.VISIBLE);
        // Check-all is cleared on every mode change with the listener detached, so the reset does
        // not call setAllChecked(false) on the adapter.
        binding.paramCheckAll.setOnCheckedChangeListener(null);
        binding.paramCheckAll.setChecked(false);
        binding.paramCheckAll.setOnCheckedChangeListener((b, checked) -> adapter.setAllChecked(checked));
    }

    private void openChart() {
        // The first press of the chart button only turns on selection mode; a later press opens
        // the chart.
        if (!selectionMode) {
            setSelectionMode(true);
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (UnifiedScheduleParameterValueForAdapterDataModel item : adapter.getSelectedItems()) {
            titles.add(item.getNameFa());
        }
        if (titles.isEmpty()) {
            Toast.makeText(this, "حداقل یک پارامتر را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // The end time is the first parameter's timestamp in the last sample.
        List<UnifiedScheduleParameterValueForAdapterDataModel> last = samples.get(samples.size() - 1);
        Intent intent = new Intent(this, UnifiedScheduleChartActivity.class);
        intent.putExtra("ecuname", ecuname);
        intent.putExtra("endTimeStamp", last.get(0).getTimeStamp());
        intent.putStringArrayListExtra("titles", titles);
        startActivity(intent);
    }

    private void share() {
        if (path == null || !new File(path).exists()) {
            Toast.makeText(this, "فایل یافت نشد!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared with that authority; the read-grant flag lets the receiving app open the URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "ارسال فایل"));
    }

    /** The sample's time since the first sample, as mm:ss (timestamps in ms; small values are sample numbers). */
    private String time(int i) {
        // Times come from the first parameter of each sample.
        long first = samples.get(0).get(0).getTimeStamp();
        long now = samples.get(i).get(0).getTimeStamp();
        // If the last timestamp is over 1000, timestamps count as milliseconds and the difference
        // is taken in seconds, e.g. first 5000 and now 125000 give 120 s, "02:00"; otherwise the
        // index itself serves as seconds, so i = 75 gives "01:15".
        long seconds = samples.get(samples.size() - 1).get(0).getTimeStamp() > 1000 ? (now - first) / 1000 : i;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tick chain when the screen leaves the foreground, so the handler stops
        // stepping a hidden screen.
        setPlaying(false);
    }
}
