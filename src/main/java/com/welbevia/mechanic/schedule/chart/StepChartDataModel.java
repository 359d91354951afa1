/*
 * Holds a stepped series whose y values index into a list of state labels; it reports type 1, so
 * the adapter builds a step holder, and it has no unit.
 */
package com.welbevia.mechanic.schedule.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class StepChartDataModel implements IChartDataModel{

    private final List<Entry> data;
    private final String name;
    private final List<String> labels;

    /**
     * The argument order differs from IntChartDataModel: data comes first, then name, then labels.
     */
    public StepChartDataModel(List<Entry> data, String name, List<String> labels) {
        this.data = data;
        this.name = name;
        this.labels = labels;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entry> getData() {
        return data;
    }

    @Override
    public List<String> getLabels() {
        return labels;
    }

    @Override
    public String getUnit() {
        return  "";
    }

    @Override
    public int getChartType() {
        return 1; // نوع نمودار پلکانی
    }
}
