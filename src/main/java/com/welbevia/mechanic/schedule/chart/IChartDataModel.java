/*
 * Common contract for one chart row: a name, its points, a unit, a chart type code and optional
 * y-axis labels.
 */
package com.welbevia.mechanic.schedule.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IChartDataModel {
       String getName();

       List<Entry> getData();

       String getUnit();

      int getChartType(); // بازگرداندن نوع نمودار

       List<String> getLabels();
}
