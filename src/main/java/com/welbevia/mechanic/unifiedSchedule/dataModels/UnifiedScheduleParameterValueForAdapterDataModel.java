/*
 * Holds one row shown by the parameter adapter: a name, a value and a unit as text, plus a
 * timestamp. Fields are set only in the constructor, and deepCopy builds a new object with the
 * same fields.
 */
package com.welbevia.mechanic.unifiedSchedule.dataModels;

public class UnifiedScheduleParameterValueForAdapterDataModel {

    private String nameFa;
    private String value;
    private String unit;
    private long timeStamp;

    /**
     * Arguments are taken in the order unit, nameFa, value, timeStamp.
     */
    public UnifiedScheduleParameterValueForAdapterDataModel(String unit, String nameFa, String value, long timeStamp) {
        this.unit = unit;
        this.nameFa = nameFa;
        this.value = value;
        this.timeStamp = timeStamp;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public UnifiedScheduleParameterValueForAdapterDataModel deepCopy() {
        return new UnifiedScheduleParameterValueForAdapterDataModel(unit, nameFa, value, timeStamp);
    }

}
