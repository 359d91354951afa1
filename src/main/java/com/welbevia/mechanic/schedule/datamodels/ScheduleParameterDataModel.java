/*
 * A single parameter reading with a unit, a name and one string value, all fixed at construction.
 * It also has a time stamp that stays 0 until setTs is called.
 */
package com.welbevia.mechanic.schedule.datamodels;

public class ScheduleParameterDataModel {
    private String Name;
    private String Unit;
    private String Value;
    private long ts;

    public ScheduleParameterDataModel(String Unit, String Name, String Value) {
        this.Name = Name;
        this.Unit = Unit;
        this.Value = Value;
    }


    public String getName() {
        return Name;
    }

    public String getUnit() {
        return Unit;
    }

    public String getValue() {
        return Value;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getTs() {
        return ts;
    }
}
