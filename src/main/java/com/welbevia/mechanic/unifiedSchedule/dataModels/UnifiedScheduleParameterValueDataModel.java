package com.welbevia.mechanic.unifiedSchedule.dataModels;

/**
 * One recorded value of a parameter and its sample time; the value may be rewritten when a chart
 * scales or maps the series.
 */
public class UnifiedScheduleParameterValueDataModel {

    private String value;
    private long timeStamp;

    public UnifiedScheduleParameterValueDataModel(String value, long timeStamp) {
        this.value = value;
        this.timeStamp = timeStamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * A new object with the same fields, so setValue on a chart's copy leaves the recorded sample
     * untouched.
     */
    public UnifiedScheduleParameterValueDataModel deepCopy() {
        return new UnifiedScheduleParameterValueDataModel(value, timeStamp);
    }
}
