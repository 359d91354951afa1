/*
 * Shows one main schedule parameter, named in the intent, on a line chart together with chosen
 * companion parameters, and lists the companions' readings for a tapped sample beside it. onCreate
 * filters a copy of the shared holder data down to those parameters. scaleData then rescales every
 * series to the width of the widest range, makeEntry turns series into datasets, SetAdapter builds
 * the list and show draws the chart. Tapping a point sends that sample's unscaled readings to the
 * adapter and to the header text views. onRemove relies on listDataSet and listEntries holding the
 * main series at 0 and the k-th shown companion at k+1, while selectedPositions and selectedColors
 * hold that companion at k.
 */
package com.welbevia.mechanic.unifiedSchedule.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welbevia.client.ui.unifiedSchedule.timeFormetter.TimeFormatter;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.unifiedSchedule.adapters.UnifiedMiniParameterAdapter;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterMenuDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueForAdapterDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UnifiedScheduleProChartActivity extends MyActivity {
    /**
     * Length of the shown time span. Above 1000, X values are real timestamps, otherwise they are
     * sample indices, and 0 hides the X labels.
     */
    private long endTimeStamp;
    /**
     * Color from the intent, used for the main series and its header text.
     */
    int color_2;
    /**
     * Rows built from the filtered data before scaling, so the adapter and header show original
     * readings. A row is picked by sample index.
     */
    List<List<UnifiedScheduleParameterValueForAdapterDataModel>> logParameterModelList;
    private RecyclerView variablesRecyclerView;
    private LineChart lineChart;
    private UnifiedMiniParameterAdapter parameteradapter;
    private ImageView btnGrid;
    boolean EnableGrid = true;
    private TextView paramNameTv, paramUnitTv, paramValueTv;
    private String name;
    ArrayList<String> SelectedNames;
    /**
     * Per parameter name, its range stored as "min_max" text and read back by the second pass of
     * scaleData.
     */
    HashMap<String, String> parameterMinMaxValues = new HashMap<>();
    /**
     * Maps an X value (a timestamp) to its sample index. It is filled only in timestamp mode, so
     * an empty map means X already is the index.
     */
    HashMap<Float, Integer> timeStamps = new HashMap<>();
    ArrayList<UnifiedScheduleParameterDataModel> scaledData = new ArrayList<>();
    /**
     * Widest range across all parameters, with that parameter's bounds. Every other non-constant
     * series is stretched to this width.
     */
    private float maxValueDistance = 0, maxAll = 0, minAll = 0;

    /**
     * Parallel lists: index 0 is the main series, later indices are companions in the order they
     * were added.
     */
    List<List<Entry>> listEntries = new ArrayList<>();
    List<LineDataSet> listDataSet = new ArrayList<>();
    /**
     * Palette for companions. With four entries, at most four companions get their own color.
     */
    List<Integer> chartColors = Arrays.asList(
            Color.parseColor("#1E88E5"),
            Color.parseColor("#8E24AA"),
            Color.parseColor("#FDD835"),
            Color.parseColor("#D81B60")
    );
    /**
     * selectedColors holds palette indices in use, as strings, slot for slot with
     * selectedPositions, which holds the adapter positions of shown companions.
     */
    List<String> selectedColors = new ArrayList<>();
    List<String> selectedPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido_pro_chart);

        // Retrieve data from intent
        name = getIntent().getExtras().getString("name");
        SelectedNames = getIntent().getExtras().getStringArrayList("titles");
        color_2 = getIntent().getExtras().getInt("color");
        endTimeStamp = getIntent().getExtras().getLong("endTimeStamp");

        // Initialize views
        variablesRecyclerView = findViewById(R.id.variablesRecyclerView);
        lineChart = findViewById(R.id.lineChart);
        btnGrid = findViewById(R.id.btnGrid);
        paramNameTv = findViewById(R.id.paramNameTv);
        paramUnitTv = findViewById(R.id.paramUnitTv);
        paramValueTv = findViewById(R.id.paramValueTv);
        paramNameTv.setTextColor(color_2);
        paramUnitTv.setTextColor(color_2);
        paramValueTv.setTextColor(color_2);
        // titles may include the main name. Removing it leaves only companions, which getNewSet
        // depends on to route the main parameter to the header.
        SelectedNames.remove(name);


        // Setup click listeners
        btnGrid.setOnClickListener(view -> ChangeGrid());

        // Keep only the main parameter and the selected ones, then scale them
        runOnUiThread(() -> {
            // Removals below act on the object deepCopy returns, not on the holder's model field
            // itself.
            UnifiedScheduleParameterMenuDataModel tempData = UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel.deepCopy();
            for (int i = 0; i < tempData.getUnifiedScheduleParameterDataModels().size(); i++) {
                if (!tempData.getUnifiedScheduleParameterDataModels().get(i).getNameFa().equals(name) &&
                        !SelectedNames.contains(tempData.getUnifiedScheduleParameterDataModels().get(i).getNameFa())) {
                    tempData.getUnifiedScheduleParameterDataModels().remove(i);
                    // Step back after a removal so the element that shifted into slot i is checked
                    // too.
                    i--;
                }
            }


            // Taken before scaling, and scaleData receives a further copy, so these rows keep the
            // original values.
            logParameterModelList = tempData.unifiedScheduleParameterDataModelsforAdapter();
            scaleData(tempData.deepCopy());

        });


    }

    /**
     * Returns true only if every value parses as a float, stopping at the first failure. An empty
     * list also yields true, so scaleData checks for emptiness separately.
     */
    private boolean CheckNumeric(UnifiedScheduleParameterDataModel datamodels) {
        boolean isNumeric = true;
        int i = 0;
        while (i < datamodels.getUnifiedScheduleParameterValueDataModels().size()) {
            try {
                Float.parseFloat(datamodels.getUnifiedScheduleParameterValueDataModels().get(i).getValue());
                isNumeric = true;
                i++;
            } catch (Exception e) {
                isNumeric = false;
                break;
            }
        }
        return isNumeric;
    }

    /**
     * Works in two passes: the first finds each parameter's range and the widest range, and the
     * second rewrites the values so all series share that width. Afterwards it builds the main
     * series and the first companion, then draws.
     */
    private void scaleData(UnifiedScheduleParameterMenuDataModel tempData) {
        scaledData = tempData.getUnifiedScheduleParameterDataModels();
        int nameindex = -1;
        for (int i = 0; i < scaledData.size(); i++) {

            // Records the first series matching the main name. It is passed to makeEntry below, so
            // the main parameter has to be among the filtered data.
            if (nameindex == -1 && scaledData.get(i).getNameFa().equals(name)) {
                nameindex = i;
            }
            float max;
            float min;
            if (CheckNumeric(scaledData.get(i)) && !scaledData.get(i).getUnifiedScheduleParameterValueDataModels().isEmpty()) {
                // Values are shifted by +1 here. A parameter with no values takes the other branch.
                max = Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(0).getValue()) + 1;
                min = Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(0).getValue()) + 1;
                for (int index = 1; index < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); index++) {
                    if (Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(index).getValue()) + 1 > max) {
                        max = Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(index).getValue()) + 1;
                    }

                    if (Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(index).getValue()) + 1 < min) {
                        min = Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(index).getValue()) + 1;
                    }
                }


            } else {
                // Non-numeric values are replaced by the index of their first occurrence
                List<String> list = new ArrayList<>();
                for (int j = 0; j < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); j++) {
                    if (!list.contains(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getValue())) {
                        list.add(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getValue());
                    }
                }
                for (int j = 0; j < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); j++) {
                    scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).setValue(String.valueOf(list.indexOf(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getValue())));
                }

                // Categorical range: n distinct values map to 0..n-1. For example, values A,B,A,C
                // become 0,1,0,2, with min 0 and max 2. With no values at all, max becomes -1.
                max = list.size() - 1;
                min = 0;


            }

            // The strict comparison keeps the first parameter that reaches the widest range. A
            // range of 0 or less never replaces the initial 0.
            if (maxValueDistance < max - min) {
                maxValueDistance = max - min;
                maxAll = max;
                minAll = min;
            }


            // Stores the bounds raised by 1 again. Only their difference is used below, so the
            // shift does not change the scale. For example, numeric values 3..8 are stored as
            // "5.0_10.0".
            parameterMinMaxValues.put(scaledData.get(i).getNameFa(), min + 1 + "_" + (max + 1));
        }

        // Every parameter is flat or empty, so each series becomes its own horizontal line. Series
        // i gets the value i*0.1+1, giving 1.0, 1.1, 1.2 and so on.
        if (maxValueDistance == 0) {
            for (int i = 0; i < scaledData.size(); i++) {
                for (int j = 0; j < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); j++) {
                    scaledData.get(i).getUnifiedScheduleParameterValueDataModels().set(j, new UnifiedScheduleParameterValueDataModel(String.valueOf(i * 0.1f + 1), scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getTimeStamp()));
                }
            }
        } else
            for (int i = 0; i < scaledData.size(); i++) {
                String[] minandmax = parameterMinMaxValues.get(scaledData.get(i).getNameFa()).split("_");
                float min = Float.parseFloat(minandmax[0]);
                float max = Float.parseFloat(minandmax[1]);
                // A constant series is drawn at the midpoint of the widest parameter's bounds. For
                // example, maxAll 11 and minAll 1 put it at 6.
                if (max == min) {
                    for (int j = 0; j < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); j++) {
                        scaledData.get(i).getUnifiedScheduleParameterValueDataModels().set(j, new UnifiedScheduleParameterValueDataModel(String.valueOf((maxAll + minAll) / 2), scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getTimeStamp()));
                    }
                } else {
                    // Each raw value is multiplied so this series spans maxValueDistance, and no
                    // offset is subtracted. For example, a widest range of 10 and this range 2..4
                    // give scale 5, turning 2..4 into 10..20.
                    float scale = maxValueDistance / (max - min);
                    for (int j = 0; j < scaledData.get(i).getUnifiedScheduleParameterValueDataModels().size(); j++) {
                        scaledData.get(i).getUnifiedScheduleParameterValueDataModels().set(j, new UnifiedScheduleParameterValueDataModel(String.valueOf(Float.parseFloat(scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getValue()) * scale), scaledData.get(i).getUnifiedScheduleParameterValueDataModels().get(j).getTimeStamp()));
                    }
                }
            }


        // The main series is built first so it lands at index 0 of listDataSet and listEntries.
        makeEntry(nameindex);
        // SetAdapter has to run before updatePositions, which uses parameteradapter.
        SetAdapter();
        if (SelectedNames.size() > 0) {

            // The first companion is shown from the start and recorded as adapter position 0.
            makeEntry(getIndex(SelectedNames.get(0)));
            selectedPositions.add("0");
        }
        parameteradapter.updatePositions(selectedPositions, selectedColors);
        show();
    }

    /**
     * Builds one dataset from series i and appends it to listEntries and listDataSet. The caller
     * redraws afterwards with show.
     */
    private void makeEntry(int i) {
        ArrayList<UnifiedScheduleParameterValueForAdapterDataModel> logParameterForDrawList = scaledData.get(i).getUnifiedScheduleParameterValueForAdapterDataModel();
        List<Entry> parameterdentries = new ArrayList<>();
        for (int h = 0; h < logParameterForDrawList.size(); h++) {
            float value = Float.parseFloat(logParameterForDrawList.get(h).getValue());

            // Above 1000, X is the sample's timestamp and timeStamps remembers its index for tap
            // lookups. Otherwise X is the sample index h. timeStamps is shared, so a later series
            // with the same timestamp overwrites the stored index.
            if (endTimeStamp > 1000) {
                parameterdentries.add(new Entry(logParameterForDrawList.get(h).getTimeStamp(), value));
                timeStamps.put((float) logParameterForDrawList.get(h).getTimeStamp(), h);

            } else {
                parameterdentries.add(new Entry(h, value));
            }

        }
        listEntries.add(parameterdentries);


        int color;
        if (scaledData.get(i).getNameFa().equals(name)) {
            color = color_2;
        } else {
            // Pick the first chart color that is not in use yet
            color = color_2;
            // Picks the lowest palette index not yet in selectedColors. If all four are taken, the
            // line keeps color_2 and no index is recorded.
            for (int j = 0; j < chartColors.size(); j++) {
                if (!selectedColors.contains(String.valueOf(j))) {
                    color = chartColors.get(j);
                    selectedColors.add(String.valueOf(j));
                    break;
                }
            }

        }


        LineDataSet datasets = new LineDataSet(parameterdentries, scaledData.get(i).getNameFa());
        // Customize the LineDataSet
        datasets.setDrawCircles(false);
        datasets.setDrawValues(false);
        datasets.setColor(color);
        datasets.setLineWidth(3f);
        datasets.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The highlight line is the series color mixed half-and-half with black.
        datasets.setHighLightColor(ColorUtils.blendARGB(color, Color.BLACK, 0.5f));
        listDataSet.add(datasets);


    }

    /**
     * Returns the position in scaledData of the first series with this name, or -1 if none
     * matches.
     */
    private int getIndex(String name) {
        for (int i = 0; i < scaledData.size(); i++) {
            if (scaledData.get(i).getNameFa().equals(name)) {
                return i;

            }
        }
        return -1;
    }


    /**
     * Rebuilds the chart from every dataset in listDataSet. It runs again after each add or
     * remove, which also installs a fresh selection listener.
     */
    private void show() {
        // LineData object to hold all line datasets
        LineData lineData = new LineData(listDataSet.toArray(new LineDataSet[0]));
        lineChart.setData(lineData);

        // Set up the chart's animation
        lineChart.animateXY(400, 400, Easing.EaseInOutQuart);

        lineChart.setDrawGridBackground(false);

// Configure chart features
        lineChart.setDescription(null);
        lineChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed; vertical zoom is off.
        lineChart.setScaleYEnabled(false);

// Configure X axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(EnableGrid);


        // Labels are only drawn when a time range is known
        if (endTimeStamp == 0) {

            xAxis.setDrawLabels(false);
        } else {
            xAxis.setDrawLabels(true);
            // Granularity is endTimeStamp divided by the main series' point count in long
            // arithmetic. For example, 3600 over 120 points gives 30. The max keeps an empty
            // series from dividing by zero.
            xAxis.setGranularity(endTimeStamp / Math.max(1, listEntries.get(0).size()));
            xAxis.setValueFormatter(new TimeFormatter(endTimeStamp, UnifiedScheduleParameterMenuDataHolder.startTimeStamp));
            // Forces exactly four evenly spaced labels.
            xAxis.setLabelCount(4, true);

        }


        float first = listEntries.get(0).isEmpty() ? 0 : listEntries.get(0).get(0).getX();
        // X bounds follow the main series. Padding is 10% of its span, at least 1, and only a
        // quarter of it goes before the first point. For example, X from 0 to 100 gives padding
        // 10, a minimum of -2.5 and a maximum of 100. An empty series leaves the bounds unchanged.
        if (!listEntries.get(0).isEmpty()) {
            float last = listEntries.get(0).get(listEntries.get(0).size() - 1).getX();

            // Calculate padding to avoid cropping
            float padding = Math.max(1f, (last - first) * 0.1f);

            // Set minimum and maximum for the X-axis with padding
            xAxis.setAxisMinimum(first - padding / 4);
            xAxis.setAxisMaximum(last);
        }


        // Set a listener for value selection
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // An empty timeStamps means index mode, where the tapped X is cast straight to the
                // sample index. In timestamp mode the X is looked up to find the index.
                if (timeStamps.isEmpty()) {
                    runOnUiThread(() -> {
                        parameteradapter.updateData(getNewSet((int) e.getX()));
                    });
                } else {
                    runOnUiThread(() -> {
                        parameteradapter.updateData(getNewSet((int) timeStamps.get(e.getX())));
                    });

                }

            }

            @Override
            public void onNothingSelected() {
                // No action needed
            }
        });

// Configure axis labels and other chart properties
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.setExtraBottomOffset(10);

// Set colors for axes and legend
        lineChart.getXAxis().setTextColor(Color.GRAY);
        lineChart.getAxisLeft().setTextColor(Color.GRAY);
        lineChart.getAxisRight().setTextColor(Color.GRAY);
        lineChart.getLegend().setTextColor(Color.GRAY);

        lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(this, R.color.grayMedium));
        lineChart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.grayMedium));

// Invalidate the chart to apply the changes
        lineChart.invalidate();

    }


    /**
     * Collects the companion readings of sample row i for the adapter. As a side effect, it writes
     * the main parameter's unit and value to the header views.
     */
    private List<UnifiedScheduleParameterValueForAdapterDataModel> getNewSet(int i) {
        List<UnifiedScheduleParameterValueForAdapterDataModel> list = new ArrayList<>();
        for (int j = 0; j < logParameterModelList.get(i).size(); j++) {
            if (SelectedNames.contains(logParameterModelList.get(i).get(j).getNameFa()))
                list.add(new UnifiedScheduleParameterValueForAdapterDataModel(logParameterModelList.get(i).get(j).getUnit(), logParameterModelList.get(i).get(j).getNameFa(), logParameterModelList.get(i).get(j).getValue(), logParameterModelList.get(i).get(j).getTimeStamp()));
            else if (name.equals(logParameterModelList.get(i).get(j).getNameFa())) {
                paramNameTv.setText(name);
                paramUnitTv.setText(logParameterModelList.get(i).get(j).getUnit());
                paramValueTv.setText(logParameterModelList.get(i).get(j).getValue());
            }

        }
        return list;
    }


    private void SetAdapter() {
        // Starts the list with row 0 and hands chartColors and selectedColors to the adapter so it
        // can color the shown items.
        parameteradapter = new UnifiedMiniParameterAdapter(getNewSet(0), chartColors, selectedColors, new UnifiedMiniParameterAdapter.OnItemClickListener() {
            @Override
            public void onAdd(int index) {
                runOnUiThread(() -> {
                    // index selects from SelectedNames. The new series goes to the end of
                    // listDataSet, matching the slot it takes in selectedPositions.
                    makeEntry(getIndex(SelectedNames.get(index)));
                    selectedPositions.add(String.valueOf(index));
                    parameteradapter.updatePositions(selectedPositions, selectedColors);

                    show();

                });
            }

            @Override
            public void onRemove(int index) {
                runOnUiThread(() -> {
                    // Finds where this adapter position sits among the shown companions. The same
                    // slot holds its color index, and its dataset sits at slot+1. For example,
                    // positions [0,3,1] and removing 3 give slot 1 and dataset 2.
                    int index2 = selectedPositions.indexOf(String.valueOf(index));
                    selectedPositions.remove(index2);
                    // Dropping the color index frees that palette slot, so the next onAdd can
                    // reuse it.
                    selectedColors.remove(index2);
                    parameteradapter.updatePositions(selectedPositions, selectedColors);
                    // The main parameter's dataset is always at position 0
                    listDataSet.remove(index2 + 1);
                    listEntries.remove(index2 + 1);

                    show();
                });
            }
        });
        variablesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        variablesRecyclerView.setAdapter(parameteradapter);
    }

    /**
     * Toggles grid lines on the X and left Y axes and ties X labels to the toggle. Off hides the
     * labels; on shows them again only when endTimeStamp is nonzero.
     */
    private void ChangeGrid() {
        runOnUiThread(() -> {
            // Toggle grid lines
            EnableGrid = !EnableGrid;

// Configure X axis
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

// Grid lines on X axis follow the toggle
            xAxis.setDrawGridLines(EnableGrid);

// Labels are shown based on timestamp availability
            if (!EnableGrid) {
                xAxis.setDrawLabels(false);
            } else {
                if (endTimeStamp != 0) {

                    xAxis.setDrawLabels(true);
                }
            }
// Grid lines on Y axis follow the toggle
            lineChart.getAxisLeft().setDrawGridLines(EnableGrid);

// Configure axis and grid colors
            lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(this, R.color.grayMedium));
            lineChart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.grayMedium));
            // The right axis is disabled here, and show does not enable it again.
            lineChart.getAxisRight().setEnabled(false);

// Invalidate chart to apply changes
            lineChart.invalidate();


// Update button appearance based on EnableGrid state
            if (EnableGrid) {
                btnGrid.setImageTintList(ColorStateList.valueOf(android.graphics.Color.parseColor("#FFFFFFFF")));
                btnGrid.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor("#35AC94")));

            } else {
                btnGrid.setImageTintList(ColorStateList.valueOf(android.graphics.Color.parseColor("#35AC94")));
                btnGrid.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor("#FFFFFFFF")));

            }

        });
    }

    /**
     * Moves each RGB channel 90% of the way toward 255 and drops alpha. For example, red 100
     * becomes 100 + 155*0.9 = 239.5, truncated to 239.
     */
    private int lightenColor(int color) {

        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;


        float lightenFactor = 0.90f;
        red = (int) (red + (255 - red) * lightenFactor);
        green = (int) (green + (255 - green) * lightenFactor);
        blue = (int) (blue + (255 - blue) * lightenFactor);


        return android.graphics.Color.rgb(red, green, blue);
    }
}
