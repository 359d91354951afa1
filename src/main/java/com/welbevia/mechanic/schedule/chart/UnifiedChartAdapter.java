/*
 * Binds a mixed list of chart models into RecyclerView rows, building a line chart or a stepped
 * chart from each model's type code and styling both alike. Each row takes its color from a fixed
 * palette by the hash of the series name, so a name keeps its color across rebinds, and the row
 * background is a light tint of that color. Tapping a point sends its x to the host context if it
 * implements ChartClickCallback. highlightOnAllCharts pushes one x to every visible row and
 * remembers it, so rows bound later show the same highlight. The shared Time span and the first
 * model's point count set the x-axis label spacing for every row.
 */
package com.welbevia.mechanic.schedule.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welbevia.client.ui.unifiedSchedule.timeFormetter.TimeFormatter;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnifiedChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<IChartDataModel> chartList; // لیست ترکیبی نمودارهای خطی و پلکانی
    private static final int TYPE_LINE = 0;
    private static final int TYPE_STEP = 1;
    /**
     * The total time span of the x axis; 0 hides the x labels in both holders, and otherwise it
     * feeds the time formatter and label spacing.
     */
    private long Time;
    private OnChartTitleClickListener titleClickListener;
    /**
     * Indexed by the name hash modulo the palette size, so a given series name always maps to the
     * same color.
     */
    List<Integer> chartColors = Arrays.asList(
            Color.parseColor("#FF4E00"), // نارنجی عنابی تازه
            Color.parseColor("#1E88E5"), // آبی
            Color.parseColor("#8E24AA"), // ارغوانی
            Color.parseColor("#FDD835"), // زرد
            Color.parseColor("#D81B60"), // صورتی شدید
            Color.parseColor("#F4511E"), // نارنجی قرمز
            Color.parseColor("#3949AB"), // بنفش آبی
            Color.parseColor("#6D4C41"), // قهوه‌ای
            Color.parseColor("#5E35B1"), // بنفش
            Color.parseColor("#C2185B"), // صورتی قرمز
            Color.parseColor("#1976D2"), // آبی فولادی
            Color.parseColor("#E64A19"), // نارنجی
            Color.parseColor("#303F9F"), // بنفش تیره
            Color.parseColor("#BA68C8"), // صورتی مایل به بنفش
            Color.parseColor("#FF7043"), // نارنجی تیره
            Color.parseColor("#7986CB"), // بنفش آبی کمرنگ
            Color.parseColor("#FF8A65"), // نارنجی روشن
            Color.parseColor("#90CAF9"), // آبی آسمانی
            Color.parseColor("#F06292")  // صورتی
    );

    /**
     * The list is kept by reference, not copied, and moveItem edits it in place, so the caller
     * must pass a mutable list.
     */
    public UnifiedChartAdapter(Context context, long Time, List<IChartDataModel> chartList, OnChartTitleClickListener
        titleClickListener) {
        this.titleClickListener = titleClickListener;
        this.context = context;
        this.chartList = chartList;
        this.Time = Time;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type code becomes the view type; in onCreateViewHolder 0 gives a line holder
        // and any other value gives a step holder.
        return chartList.get(position).getChartType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders inflate the same row layout and differ only in how bind configures the
        // chart.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chart, parent, false);
        if (viewType == TYPE_LINE) {
            return new LineChartViewHolder(view);
        } else {
            return new StepChartViewHolder(view);
        }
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

    /**
     * Null means no shared highlight; each bind reapplies it, so rows scrolled into view later
     * follow the current selection.
     */
    private Float selectedX = null;

    /**
     * Only rows attached to the RecyclerView are updated here; rows bound later pick the value up
     * from selectedX.
     */
    public void highlightOnAllCharts(RecyclerView recyclerView, float xValue) {
        selectedX = xValue;
        // گرفتن همه ویوهایی که در حال نمایش هستند
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof LineChartViewHolder) {
                ((LineChartViewHolder) holder).highlightX(xValue);
            } else if (holder instanceof StepChartViewHolder) {
                ((StepChartViewHolder) holder).highlightX(xValue);
            }
        }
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

        public void bind(IChartDataModel chartData, String title) {
            List<Entry> entries = chartData.getData();

            // Unlike the step holder, the model's entries are used directly, because the line
            // chart does not change their values.
            LineDataSet dataSet = new LineDataSet(entries, chartData.getName());
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(false);
            // تنظیمات رنگ
            int colorPos = Math.abs(chartData.getName().hashCode()) % chartColors.size();
            dataSet.setColor(chartColors.get(colorPos));
            int lightBackgroundColor = lightenColor(chartColors.get(colorPos));
            root.setBackgroundColor(lightBackgroundColor);
            dataSet.setLineWidth(3f);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            // The highlight line is the series color blended halfway toward black, so it stands
            // out against the series line.
            dataSet.setHighLightColor(androidx.core.graphics.ColorUtils.blendARGB(chartColors.get(colorPos), Color.BLACK, 0.5f));

            LineData lineData = new LineData(dataSet);
            lineChart.setData(lineData);

            // LineChart configuration
            lineChart.setDrawGridBackground(false);
            lineChart.setDescription(null);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);

            XAxis xAxis = lineChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false); // غیرفعال کردن خطوط شبکه برای محور X
            if (Time == 0)
                xAxis.setDrawLabels(false);
            else {
                xAxis.setDrawLabels(true); // فعال کردن برچسب‌ها
                // The spacing comes from the first model in the list, not this row; for example,
                // Time 60000 over 120 points gives a granularity of 500. The empty check avoids a
                // long division by zero.
                if (!chartList.get(0).getData().isEmpty())
                    xAxis.setGranularity(Time / chartList.get(0).getData().size());
                xAxis.setValueFormatter(new TimeFormatter(Time, UnifiedScheduleParameterMenuDataHolder.startTimeStamp)); // Formatter
                // Forces exactly four evenly spaced time labels.
                xAxis.setLabelCount(4, true);
            }

            // The first and last entries are taken as the x minimum and maximum, so entries must
            // be sorted by x. For example, 0..200 gets padding 20 and an axis of -20..220, and any
            // span under 10 gets a padding of 1.
            if (!entries.isEmpty()) {
                float xMin = entries.get(0).getX();
                float xMax = entries.get(entries.size() - 1).getX();
                float padding = Math.max(1f, (xMax - xMin) * 0.1f); // حداقل 1 عدد پد

                xAxis.setAxisMinimum(xMin - padding);
                xAxis.setAxisMaximum(xMax + padding);
            }

            lineChart.getAxisLeft().setDrawGridLines(true); // فعال کردن خطوط شبکه برای محور Y
            lineChart.getAxisRight().setEnabled(false);


            ValueOnlyMarkerView refreshContent = new ValueOnlyMarkerView(context, chartData.getUnit(), false);
            lineChart.setMarker(refreshContent);
            // Reapplies the shared selection on rebind, using y 0 and data set 0, since only the x
            // matters for the vertical highlight line.
            if (selectedX != null) {
                Highlight h = new Highlight(selectedX, 0, 0);
                lineChart.highlightValue(h);
            } else {
                lineChart.highlightValue(null);
            }

            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (context instanceof ChartClickCallback) {
                        // The point's x, not its y, is what the host receives, so every chart can
                        // be synced to the same position.
                        float yValue = e.getX();
                        ((ChartClickCallback) context).onChartPointSelected(yValue);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            // The title button reports the title and this row's palette color to the listener.
            if (getItemCount() > 0)
                btnChart.setOnClickListener(v -> titleClickListener.onChartTitleClicked(title, chartColors.get(colorPos)));
            else
                btnChart.setVisibility(View.GONE);

            lineChart.setExtraBottomOffset(10f);

            lineChart.getXAxis().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور X
            lineChart.getAxisLeft().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور Y چپ
            lineChart.getAxisRight().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور Y راست
            lineChart.getLegend().setTextColor(Color.GRAY);
            lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));
            lineChart.getAxisRight().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));

            // Redraws the chart after all data and axis settings are in place.
            lineChart.invalidate();
        }

        /**
         * Finds the entry closest to the requested x and keeps the requested x while using that
         * entry's real y, so the marker shows an actual value.
         */
        public void highlightX(float xValue) {
            LineData lineData = lineChart.getData();
            if (lineData == null) return;

            // bind always builds exactly one data set, so index 0 is the series.
            LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(0);
            if (dataSet == null) return;

            // پیدا کردن مختصات Y نزدیک‌ترین نقطه به xValue
            Entry entry = dataSet.getEntryForXValue(xValue, Float.NaN);
            if (entry != null) {
                // حتی اگر نقطه دقیق پیدا شد، ولی مقدار Y واقعی رو نگه می‌داریم
                Highlight h = new Highlight(xValue, entry.getY(), 0);
                lineChart.highlightValue(h);
            } else {
                // اگر پیدا نشد هایلایت رو پاک کن یا درخواست رو نادیده بگیر
                lineChart.highlightValue(null);
            }
        }


    }

    public class StepChartViewHolder extends RecyclerView.ViewHolder {
        private final LineChart lineChart;
        private final View btnChart, root;

        public StepChartViewHolder(@NonNull View itemView) {
            super(itemView);
            lineChart = itemView.findViewById(R.id.lineChart);
            btnChart = itemView.findViewById(R.id.btnChart);
            root = itemView;
        }

        public void bind(IChartDataModel chartData, String title) {
            // Copies the points, because the y values are rewritten below; the model's list keeps
            // its original values.
            List<Entry> entries = new ArrayList<>();
            for (Entry source : chartData.getData()) {
                entries.add(new Entry(source.getX(), source.getY()));
            }
            List<String> labels = chartData.getLabels();
            // Becomes true only for a non-empty series whose every y equals the first; an empty
            // series stays false.
            boolean noChange = false;
            if (!entries.isEmpty()) {
                float firstValue = entries.get(0).getY();
                noChange = true;

                for (Entry entry : entries) {
                    if (entry.getY() != firstValue) {
                        noChange = false;
                        break;
                    }
                }
            }

// در صورت وجود حالت یکسان برای تمامی مقادیر y
            if (noChange) {
                // A flat series is drawn at the middle of the axis; for example, 4 labels give y
                // 2.5 on an axis of 0..5.
                float middleStep = (labels.size() + 1) / 2.0f; // وسط محور y
                for (Entry entry : entries) {
                    // Entries are copies, so binding the same data again starts from the
                    // original values.
                    entry.setY(middleStep);
                }
            } else {
                // اگر مقادیر y یکنواخت نباشند، هر مقدار را به اندازه ۱ افزایش می‌دهیم
                for (Entry entry : entries) {
                    // Shifts each state index up by one, so label i sits at y i + 1 and 0 stays a
                    // blank bottom row; the y formatter and the marker subtract 1 to undo this.
                    entry.setY(entry.getY() + 1);
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, chartData.getName());

            // تنظیمات رنگ
            dataSet.setMode(LineDataSet.Mode.STEPPED);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            int colorPos = Math.abs(chartData.getName().hashCode()) % chartColors.size();
            dataSet.setColor(chartColors.get(colorPos));
            dataSet.setLineWidth(3f);
            int lightBackgroundColor = lightenColor(chartColors.get(colorPos));
            root.setBackgroundColor(lightBackgroundColor);
            dataSet.setHighLightColor(androidx.core.graphics.ColorUtils.blendARGB(chartColors.get(colorPos), Color.BLACK, 0.5f));

            LineData lineData = new LineData(dataSet);
            lineChart.setData(lineData);

            // LineChart configuration
            lineChart.setDrawGridBackground(false);
            lineChart.setDescription(null);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false); // غیرفعال کردن خطوط شبکه برای محور X
            if (Time == 0)
                xAxis.setDrawLabels(false);
            else {
                xAxis.setDrawLabels(true); // فعال کردن برچسب‌ها
                // Uses the same label spacing rule as the line holder, again based on the first
                // model's point count.
                if (!chartList.get(0).getData().isEmpty())
                    xAxis.setGranularity(Time / chartList.get(0).getData().size());
                xAxis.setValueFormatter(new TimeFormatter(Time, UnifiedScheduleParameterMenuDataHolder.startTimeStamp)); // Formatter
                xAxis.setLabelCount(4, true);
            }

            if (!entries.isEmpty()) {
                float xMin = entries.get(0).getX();
                float xMax = entries.get(entries.size() - 1).getX();
                float padding = Math.max(1f, (xMax - xMin) * 0.1f); // حداقل 1 عدد پد

                xAxis.setAxisMinimum(xMin - padding);
                xAxis.setAxisMaximum(xMax + padding);
            }

            // Configure Y-axis
            YAxis yAxis = lineChart.getAxisLeft();
            // One grid step per state keeps the labels aligned with the stepped levels.
            yAxis.setGranularity(1f); // Ensure step values are aligned
            yAxis.setAxisMinimum(0f); // Fix the bottom value of the axis
            // With 3 labels the axis runs 0..4 and shows labels at 1, 2 and 3; labels must be
            // non-null here.
            yAxis.setAxisMaximum(labels.size() + 1); // Fix the top value of the axis
            yAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                    // Maps an axis value back to its label; 0 and the top value fall outside the
                    // list and show blank.
                    int position = (int) value - 1;
                    return (labels != null && position >= 0 && position < labels.size()) ? labels.get(position) : "";
                }
            });

            // The marker shows only the state label, without the time, for these rows.
            StepChartMarkerView storageChartMarkerView = new StepChartMarkerView(context, labels, false);
            lineChart.setMarker(storageChartMarkerView);
            lineChart.getAxisRight().setEnabled(false);
            if (selectedX != null) {
                Highlight h = new Highlight(selectedX, 0, 0);
                lineChart.highlightValue(h);
            } else {
                lineChart.highlightValue(null);
            }

            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (context instanceof ChartClickCallback) {
                        float yValue = e.getX();
                        ((ChartClickCallback) context).onChartPointSelected(yValue);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // The button is set VISIBLE again explicitly because recycled holders may have hidden
            // it for an earlier empty series.
            if (!entries.isEmpty()) {
                btnChart.setVisibility(View.VISIBLE);
                btnChart.setOnClickListener(v -> titleClickListener.onChartTitleClicked(title, chartColors.get(colorPos)));
            } else
                btnChart.setVisibility(View.GONE);


            lineChart.setExtraBottomOffset(10f);

            lineChart.getXAxis().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور X
            lineChart.getAxisLeft().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور Y چپ
            lineChart.getAxisRight().setTextColor(Color.GRAY); // تغییر رنگ متن برچسب‌های محور Y راست
            lineChart.getLegend().setTextColor(Color.GRAY);
            lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(context, R.color.grayMedium));

            lineChart.invalidate();
        }

        /**
         * Unlike the line holder, no entry lookup is done; y is fixed at 0 and only the x position
         * of the highlight line matters.
         */
        public void highlightX(float xValue) {
            Highlight h = new Highlight(xValue, 0, 0);
            lineChart.highlightValue(h);
        }

    }

    public interface OnChartTitleClickListener {

        void onChartTitleClicked(String title, int color);
    }

    /**
     * Moves each channel 90% of the way toward 255 and returns an opaque color; for example, a
     * channel of 30 becomes (int)(30 + 225 * 0.9) = 232.
     */
    private int lightenColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // محاسبه رنگ روشن‌تر
        red = (int) (red + (255 - red) * 0.9f);
        green = (int) (green + (255 - green) * 0.9f);
        blue = (int) (blue + (255 - blue) * 0.9f);

        return Color.rgb(red, green, blue);
    }

    /**
     * Removes the item and inserts it at the target, so moving 0 to 2 in [A, B, C] gives [B, C,
     * A]; any position out of range is ignored and nothing is notified.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition < chartList.size() && toPosition < chartList.size()) {
            IChartDataModel chartData = chartList.remove(fromPosition);  // حذف آیتم از لیست
            chartList.add(toPosition, chartData);  // اضافه کردن آیتم به ایندکس جدید
            notifyItemMoved(fromPosition, toPosition);  // اعلان به ادابتر برای تغییر محل آیتم
        }
    }

    /**
     * Implemented by the host context to receive the x of a tapped point from any row.
     */
    public interface ChartClickCallback {

        void onChartPointSelected(float x);
    }
}
