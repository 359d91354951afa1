/*
 * Shows a scrolling list of charts, one per model in chartList, drawing each either as a plain
 * line or as a stepped line whose Y levels are text labels, chosen by the model's chart type. Both
 * row kinds colour the series and the row background from a hash of the chart name, and label the
 * X axis with TimeFormatter whenever the time span is nonzero. A tapped point is reported to the
 * host context through ChartClickCallback. The host can send a shared X back through
 * highlightOnAllCharts, which stores it in selectedX so rows bound later show the same highlight.
 * The title button passes the chart's name and colour to OnChartTitleClickListener, and moveItem
 * reorders the shared list in place.
 */
package com.welbevia.mechanic.unifiedSchedule.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welbevia.client.ui.unifiedSchedule.timeFormetter.TimeFormatter;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.schedule.chart.IChartDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;
import com.welbevia.mechanic.unifiedSchedule.views.StepChartMarkerView;
import com.welbevia.mechanic.unifiedSchedule.views.ValueOnlyMarkerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Any model whose chart type is not TYPE_LINE is drawn as a step chart.
 */
public class UnifiedChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LINE = 0;
    private static final int TYPE_STEP = 1;

    private final Context context;
    private final List<IChartDataModel> chartList;
    /**
     * Time span handed to TimeFormatter for the X labels. A value of 0 hides the X labels on every
     * row.
     */
    private long Time;
    /**
     * Palette indexed by the name hash in both bind methods, so a chart with a given name gets the
     * same colour on every bind and in both row kinds.
     */
    List<Integer> chartColors = Arrays.asList(
            Color.parseColor("#FF4E00"), Color.parseColor("#1E88E5"), Color.parseColor("#8E24AA"),
            Color.parseColor("#FDD835"), Color.parseColor("#D81B60"), Color.parseColor("#F4511E"),
            Color.parseColor("#3949AB"), Color.parseColor("#6D4C41"), Color.parseColor("#5E35B1"),
            Color.parseColor("#C2185B"), Color.parseColor("#1976D2"), Color.parseColor("#E64A19"),
            Color.parseColor("#303F9F"), Color.parseColor("#BA68C8"), Color.parseColor("#FF7043"),
            Color.parseColor("#7986CB"), Color.parseColor("#FF8A65"), Color.parseColor("#90CAF9"),
            Color.parseColor("#F06292")
    );
    private OnChartTitleClickListener titleClickListener;
    /**
     * X value highlighted on every chart, or null for none. Each bind reapplies it, so recycled or
     * newly visible rows match rows that were on screen when highlightOnAllCharts ran.
     */
    private Float selectedX = null;


    /**
     * The list is kept by reference, so moveItem's reordering is visible to the caller, and later
     * changes by the caller show up once the adapter is notified.
     */
    public UnifiedChartAdapter(Context context, long time, List<IChartDataModel> chartList, OnChartTitleClickListener listener) {
        this.titleClickListener = listener;
        this.context = context;
        this.chartList = chartList;
        this.Time = time;
    }


    @Override
    public int getItemViewType(int position) {
        return chartList.get(position).getChartType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chart, parent, false);
        // Every value other than TYPE_LINE gets a step holder. Both kinds use the same layout and
        // differ only in how bind fills the chart.
        return viewType == TYPE_LINE ? new LineChartViewHolder(view) : new StepChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IChartDataModel chartData = chartList.get(position);

        if (holder instanceof LineChartViewHolder) {
            ((LineChartViewHolder) holder).bind(chartData, chartData.getName());
        } else if (holder instanceof StepChartViewHolder) {
            ((StepChartViewHolder) holder).bind(chartData, chartData.getName());
        }
    }

    @Override
    public int getItemCount() {
        return chartList.size();
    }


    public class LineChartViewHolder extends RecyclerView.ViewHolder {
        private final LineChart lineChart;
        private final View btnChart;
        private final View root;

        public LineChartViewHolder(@NonNull View itemView) {
            super(itemView);
            lineChart = itemView.findViewById(R.id.lineChart);
            btnChart = itemView.findViewById(R.id.btnChart);
            root = itemView;
        }

        /**
         * Rebuilds the data set and every axis setting on each call, so a recycled holder keeps
         * nothing from the chart it showed before.
         */
        public void bind(IChartDataModel chartData, String title) {
            List<Entry> entries = chartData.getData();
            LineDataSet dataSet = new LineDataSet(entries, chartData.getName());
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(false);
            // Same name, same index. For example, with 19 colours a name whose hash is 40 gets
            // index 2.
            int colorIndex = Math.abs(chartData.getName().hashCode()) % chartColors.size();
            dataSet.setColor(chartColors.get(colorIndex));
            int lightColor = lightenColor(chartColors.get(colorIndex));
            root.setBackgroundColor(lightColor);
            dataSet.setLineWidth(3f);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            // The highlight line is the series colour blended halfway to black, so it stays
            // visible against the line.
            dataSet.setHighLightColor(ColorUtils.blendARGB(chartColors.get(colorIndex), Color.BLACK, 0.5f));

            LineData lineData = new LineData(dataSet);
            lineChart.setData(lineData);
            lineChart.setDrawGridBackground(false);
            lineChart.setDescription(null);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            if (Time == 0) {
                xAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                long timeValue = Time;

                // Integer division of the long happens before the float conversion, so the
                // fraction is dropped. For example, 1000 / 3 gives 333, not 333.33. The size of
                // the first chart's data is used for every row, and an empty first chart divides
                // by 1.
                float xGranularity = timeValue / Math.max(1, chartList.get(0).getData().size());

                xAxis.setGranularity(xGranularity);
                xAxis.setValueFormatter(new TimeFormatter(timeValue, UnifiedScheduleParameterMenuDataHolder.startTimeStamp));
                xAxis.setLabelCount(4, true);
            }
            if (!entries.isEmpty()) {
                float minX = entries.get(0).getX();
                // Takes the first and last entries as the X extremes, so this relies on the
                // entries being in ascending X order.
                float maxX = entries.get(entries.size() - 1).getX();
                float range = maxX - minX;
                // The left edge sits a quarter of the padding before the first point. For minX 0
                // and maxX 100, padding is 10 and the axis starts at -2.5. For a range of 5,
                // padding is raised to 1 and the axis starts at -0.25.
                float padding = Math.max(1f, range * 0.1f);
                xAxis.setAxisMinimum(minX - padding / 4);
                xAxis.setAxisMaximum(maxX);
            }

            lineChart.getAxisLeft().setDrawGridLines(true);
            lineChart.getAxisRight().setEnabled(false);

            ValueOnlyMarkerView markerView = new ValueOnlyMarkerView(context, chartData.getUnit(), false);
            lineChart.setMarker(markerView);
            // Y 0 and data set index 0. Only the X value of the shared selection is carried over.
            if (selectedX != null)
                lineChart.highlightValue(new Highlight(selectedX, 0, 0));
            else lineChart.highlightValue(null);

            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Only hosts that implement ChartClickCallback hear about taps. Otherwise the
                    // tap only highlights this chart.
                    if (context instanceof ChartClickCallback)
                        ((ChartClickCallback) context).onChartPointSelected(e.getX());
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // Captures this row's title and colour index, so the listener reports the chart shown
            // at bind time.
            if (getItemCount() > 0)
                btnChart.setOnClickListener(v -> titleClickListener.onChartTitleClicked(title, chartColors.get(colorIndex)));
            else btnChart.setVisibility(View.GONE);
            lineChart.setExtraBottomOffset(10f);
            XAxis xAxis1 = lineChart.getXAxis();
            xAxis1.setTextColor(Color.GRAY);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTextColor(Color.GRAY); // رنگ متن محور چپ


            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTextColor(Color.GRAY); // رنگ متن محور راست

            Legend legend = lineChart.getLegend();
            legend.setTextColor(Color.GRAY);
            // The right axis is disabled above, so only the left grid colour is visible.
            lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));
            lineChart.getAxisRight().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));

            lineChart.invalidate();
        }

        /**
         * Called by highlightOnAllCharts for rows that are already on screen. The Y of the nearest
         * entry is used for the highlight, while its X stays the shared value.
         */
        public void highlightX(float x) {
            LineData data = lineChart.getData();
            if (data == null) return;

            LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(0);
            if (dataSet == null) return;

            // پیدا کردن Entry نزدیک‌ترین به x
            Entry entry = dataSet.getEntryForXValue(x, Float.NaN);
            if (entry != null) {
                lineChart.highlightValue(new Highlight(x, entry.getY(), 0)); // 0 = اولین DataSet
            } else {
                // اگر مقداری پیدا نشد، هایلایت رو پاک کن
                lineChart.highlightValue(null);
            }
        }
    }

    /**
     * Plots categorical values as a stepped line. Each entry's Y is an index into the model's
     * labels, and the left axis shows the label text.
     */
    public class StepChartViewHolder extends RecyclerView.ViewHolder {
        private final LineChart lineChart;
        private final View btnChart;
        private final View root;

        public StepChartViewHolder(@NonNull View itemView) {
            super(itemView);
            lineChart = itemView.findViewById(R.id.lineChart);
            btnChart = itemView.findViewById(R.id.btnChart);
            root = itemView;
        }

        public void bind(IChartDataModel chartData, String title) {
            List<Entry> stepEntries = new ArrayList<>();
            // Copies each entry so the Y shifts below change only these copies, not the entries
            // returned by getData.
            for (Entry source : chartData.getData())
                stepEntries.add(new Entry(source.getX(), source.getY()));
            List<String> _labels;
            if (stepEntries.isEmpty())
                _labels = chartData.getLabels();
            else {
                _labels = chartData.getLabels();
                float currentY = stepEntries.get(0).getY();
                boolean allSame = true;
                for (Entry entry : stepEntries) {
                    if (entry.getY() != currentY) {
                        allSame = false;
                        break;
                    }
                }
                // A constant series is drawn at the vertical middle of the 0 to labels+1 axis. For
                // example, with 4 labels it sits at 2.5. This drops the real label position.
                if (allSame) {
                    // If all entries have the same Y value, adjust their Y value
                    float adjustedY = (_labels.size() + 1) / 2.0f;
                    for (Entry entry : stepEntries) {

                        entry.setY(adjustedY);
                    }
                } else {
                    for (Entry entry : stepEntries) {
                        // Shifts every value up by one so label index 0 sits at Y 1, off the axis
                        // floor at 0. The formatter below undoes the shift.
                        entry.setY(entry.getY() + 1);
                    }
                }
            }
            LineDataSet stepDataSet = new LineDataSet(stepEntries, chartData.getName());
            stepDataSet.setMode(LineDataSet.Mode.STEPPED);
            stepDataSet.setDrawCircles(false);
            stepDataSet.setDrawValues(false);
            int colorIndex = Math.abs(chartData.getName().hashCode()) % chartColors.size();
            stepDataSet.setColor(chartColors.get(colorIndex));
            stepDataSet.setLineWidth(3f);

            int lightColor = lightenColor(chartColors.get(colorIndex));
            root.setBackgroundColor(lightColor);
            stepDataSet.setHighLightColor(ColorUtils.blendARGB(chartColors.get(colorIndex), Color.BLACK, 0.5f));
            lineChart.setData(new LineData(stepDataSet));
            lineChart.setDrawGridBackground(false);
            lineChart.setDescription(null);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            if (Time == 0) {
                xAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                long timeValue = Time;

                float xGranularity = timeValue / Math.max(1, chartList.get(0).getData().size());

                xAxis.setGranularity(xGranularity);
                xAxis.setValueFormatter(new TimeFormatter(timeValue, UnifiedScheduleParameterMenuDataHolder.startTimeStamp));
                xAxis.setLabelCount(4, true);
            }

            if (!stepEntries.isEmpty()) {
                float minX = stepEntries.get(0).getX();
                float maxX = stepEntries.get(stepEntries.size() - 1).getX();
                float range = maxX - minX;
                float padding = Math.max(1f, range * 0.1f);
                xAxis.setAxisMinimum(minX - padding / 4);
                xAxis.setAxisMaximum(maxX);
            }

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setGranularity(1f);
            leftAxis.setAxisMinimum(0f);
            // Leaves one empty step above the highest label. For 3 labels the axis runs from 0 to
            // 4.
            leftAxis.setAxisMaximum(_labels.size() + 1f);
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // The inverse of the +1 shift. A value of 2.0 shows labels[1]. Values 0 and
                    // labels+1 fall outside the list and show no text.
                    int index = (int) value - 1;
                    return (_labels != null && index >= 0 && index < _labels.size())
                            ? _labels.get(index)
                            : "";
                }
            });
            // Given the label list so the marker can show the same text as the axis.
            StepChartMarkerView markerView = new StepChartMarkerView(context, _labels, false);
            lineChart.setMarker(markerView);
            lineChart.getAxisRight().setEnabled(false);

            if (selectedX != null)
                lineChart.highlightValue(new Highlight(selectedX, 0, 0));
            else lineChart.highlightValue(null);
            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (context instanceof ChartClickCallback)
                        ((ChartClickCallback) context).onChartPointSelected(e.getX());
                }

                @Override
                public void onNothingSelected() {

                }
            });
            if (!stepEntries.isEmpty()) {
                // Set to visible explicitly because a recycled holder may still be hidden from an
                // earlier empty chart.
                btnChart.setVisibility(View.VISIBLE);
                btnChart.setOnClickListener(v -> titleClickListener.onChartTitleClicked(title, chartColors.get(colorIndex)));
            } else btnChart.setVisibility(View.GONE);
            lineChart.setExtraBottomOffset(10f);

            XAxis xAxis1 = lineChart.getXAxis();
            xAxis1.setTextColor(Color.GRAY);

            YAxis leftAxis1 = lineChart.getAxisLeft();
            leftAxis1.setTextColor(Color.GRAY); // رنگ متن محور چپ


            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTextColor(Color.GRAY); // رنگ متن محور راست

            Legend legend = lineChart.getLegend();
            legend.setTextColor(Color.GRAY);
            lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));;

            lineChart.invalidate();
        }

        public void highlightX(float x) {
            // Y 0 and data set index 0. The step chart does not look up the nearest entry.
            lineChart.highlightValue(new Highlight(x, 0, 0)); // 0 = dataset index
        }
    }

    /**
     * Only rows attached to the RecyclerView are updated here. Rows bound later pick the value up
     * from selectedX.
     */
    public void highlightOnAllCharts(RecyclerView recyclerView, float x) {
        selectedX = x;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);

            if (holder instanceof LineChartViewHolder) {
                ((LineChartViewHolder) holder).highlightX(x);
            } else if (holder instanceof StepChartViewHolder) {
                ((StepChartViewHolder) holder).highlightX(x);
            }
        }
    }

    /**
     * Out-of-range positions are ignored. For example, moving 0 to 2 turns [A, B, C] into [B, C,
     * A] in the caller's list.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0
                || fromPosition >= chartList.size()
                || toPosition >= chartList.size()) return;

        IChartDataModel item = chartList.remove(fromPosition);
        chartList.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Moves each channel 90% of the way to 255. #1E88E5 (30, 136, 229) becomes (232, 243, 252)
     * after the compound assignments truncate. The result is opaque.
     */
    private int lightenColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float factor = 0.9f; // شدت روشنی (هر چه بیشتر، روشن‌تر)

        r += (255 - r) * factor;
        g += (255 - g) * factor;
        b += (255 - b) * factor;

        return Color.rgb(r, g, b);
    }

    /**
     * Implemented by the hosting context, which is checked with instanceof in both bind methods.
     */
    public interface ChartClickCallback {
        void onChartPointSelected(float xValue);
    }

    /**
     * Receives the chart's name and its palette colour when the row's button is tapped.
     */
    public interface OnChartTitleClickListener {
        void onChartTitleClicked(String title, int lineColor);
    }
}
