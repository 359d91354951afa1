/*
 * Holds a plain line series: the name, points and unit given to the constructor, with chart type
 * 0, which the adapter maps to its line view holder.
 */
package com.welbevia.mechanic.schedule.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class IntChartDataModel implements IChartDataModel{

    private final String name;
    private final List<Entry> data;
    private final String unit;
    public IntChartDataModel(String name, List<Entry> data, String unit) {
        this.name = name;
        this.data = data;
        this.unit = unit;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entry> getData() {
        return data;
    }
    public String getUnit() {
        return unit;
    }

    @Override
    public int getChartType() {
        return 0; // نوع نمودار خطی
    }

    @Override
    public List<String> getLabels() {
        // Line series have no state labels; the line view holder never reads them.
        return null;
    }
}
