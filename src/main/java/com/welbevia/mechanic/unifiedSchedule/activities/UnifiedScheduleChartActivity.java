/*
 * Draws one chart per title in the intent's "titles" extra, using parameter samples kept in
 * UnifiedScheduleParameterMenuDataHolder. For each title it gathers the samples whose getNameFa()
 * matches. If every value parses as a float, it builds a line chart model; otherwise it builds a
 * step chart whose levels are the distinct text values. The x axis uses sample timestamps when
 * endTimeStamp exceeds 1000 and sample indices otherwise. Chart cards can be reordered by
 * long-press dragging. Tapping a chart opens UnifiedScheduleProChartActivity, and selecting a
 * point highlights that x on every chart.
 */
package com.welbevia.mechanic.unifiedSchedule.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivityUnifiedScheduleChartBinding;
import com.welbevia.mechanic.schedule.chart.IntChartDataModel;
import com.welbevia.mechanic.schedule.chart.StepChartDataModel;
import com.welbevia.mechanic.unifiedSchedule.adapters.UnifiedChartAdapter;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueForAdapterDataModel;

import java.util.ArrayList;
import java.util.List;

public class UnifiedScheduleChartActivity extends MyActivity implements UnifiedChartAdapter.ChartClickCallback {


    ActivityUnifiedScheduleChartBinding binding;
    UnifiedChartAdapter adapter;

    /**
     * Above 1000 it selects timestamps as x values; it is also handed to the adapter and to the
     * next activity.
     */
    private long endTimeStamp;
    private String ecuname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUnifiedScheduleChartBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The intent must carry extras, or getExtras() returns null and this line throws.
        ecuname = getIntent().getExtras().getString("ecuname");
        endTimeStamp = getIntent().getExtras().getLong("endTimeStamp");

        binding.rlHeader.tvTitle.setText(ecuname);

        binding.rlHeader.btnBack.setOnClickListener(v -> finish());

        // The order of these titles sets the order of the charts.
        ArrayList<String> param_name_tamp = getIntent().getExtras().getStringArrayList("titles");

        // onCreate already runs on the UI thread, so the block runs at once rather than being
        // queued.
        runOnUiThread(() -> {
            Show(UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel.unifiedScheduleParameterDataModelsforAdapter(),
                    param_name_tamp);
        });
    }


    private void Show(List<List<UnifiedScheduleParameterValueForAdapterDataModel>> logParameterModelList,
                      ArrayList<String> monitoring_value_Param_name_tamp) {
        // Raw list, because it holds both IntChartDataModel and StepChartDataModel items.
        List baseChartDataModels = new ArrayList<>();
        for (String title : monitoring_value_Param_name_tamp) {
            List<UnifiedScheduleParameterValueForAdapterDataModel> models = new ArrayList<>();
            // Every sample list is scanned for each title, so cost grows as titles times samples;
            // matches keep their list order.
            for (List<UnifiedScheduleParameterValueForAdapterDataModel> element : logParameterModelList) {
                for (UnifiedScheduleParameterValueForAdapterDataModel item : element) {
                    if (item.getNameFa().equals(title)) {
                        models.add(item);
                    }
                }
            }
            // A title with no samples counts as numeric, since the check finds nothing to reject,
            // and yields an empty line chart.
            if (isNumericParameter(models)) {
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    final float value = Float.parseFloat(models.get(i).getValue());
                    // E.g. endTimeStamp 5000 plots each value at its sample's timestamp;
                    // endTimeStamp 0 plots at x = 0, 1, 2 and so on.
                    if (endTimeStamp > 1000) {
                        entries.add(new Entry(models.get(i).getTimeStamp(), value));
                    } else {
                        entries.add(new Entry(i, value));
                    }
                }
                // Takes the unit from the first sample; a title with no matching samples gets an
                // empty unit.
                final String unit = models.isEmpty() ? "" : models.get(0).getUnit();
                baseChartDataModels.add(new IntChartDataModel(title, entries, unit));

            } else {
                List<Entry> stepEntries = new ArrayList<>();
                List<String> distinct = new ArrayList<>();

                // Each distinct text value is plotted as its index in first-seen order
                for (int i = 0; i < models.size(); i++) {
                    final String temp = models.get(i).getValue();
                    if (!distinct.contains(temp))
                        distinct.add(temp);
                    // E.g. values "ON", "OFF", "ON" give y = 0, 1, 0 with distinct ["ON", "OFF"].
                    final int index = distinct.indexOf(temp);

                    if (endTimeStamp > 1000) {
                        stepEntries.add(new Entry(models.get(i).getTimeStamp(), index));
                    } else
                        stepEntries.add(new Entry(i, index));
                }
                // distinct is passed along so each y level can be labelled with its text.
                baseChartDataModels.add(new StepChartDataModel(stepEntries, title, distinct));
            }
        }

        // The tapped chart's name and colour are forwarded together with the full title list.
        adapter = new UnifiedChartAdapter(this, endTimeStamp, baseChartDataModels, (name, color) -> {
            Intent intent = new Intent(this, UnifiedScheduleProChartActivity.class);
            intent.putExtra("titles", monitoring_value_Param_name_tamp);
            intent.putExtra("name", name);
            intent.putExtra("color", color);
            intent.putExtra("endTimeStamp", endTimeStamp);
            startActivity(intent);
        });
        binding.rvItems.setAdapter(adapter);


        // Allows dragging up and down only; swipe directions are 0, so swiping is off and onSwiped
        // is never called.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN
                | ItemTouchHelper.UP, 0) {

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int position_dragged = viewHolder.getAdapterPosition();
                int position_target = target.getAdapterPosition();

                // Reorders the adapter's data on each step of the drag.
                adapter.moveItem(position_dragged, position_target);

                // Returning true tells ItemTouchHelper the move was applied, so dragging continues
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvItems);
    }

    /**
     * True for an empty list. The parsed value is thrown away; only whether parsing throws
     * matters. Float.parseFloat also accepts forms such as "NaN", "1e3" and values with
     * surrounding spaces.
     */
    private boolean isNumericParameter(List<UnifiedScheduleParameterValueForAdapterDataModel> models) {
        for (UnifiedScheduleParameterValueForAdapterDataModel model : models) {
            try {
                float value = Float.parseFloat(model.getValue());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onChartPointSelected(float x) {
        // Passes the selected x to the adapter, which highlights the same x on every chart in the
        // list.
        adapter.highlightOnAllCharts(binding.rvItems, x);
    }

}
