/*
 * Holds one schedule parameter's name, unit and value strings, set once in the constructor and
 * read through getters.
 */
package com.galtatec.hardware.DataModels;

public class ScheduleParameterDataModel {
    private String Name;
    private String Unit;
    private String Value;

    /**
     * The argument order is unit, name, value, unlike the field order.
     */
    public ScheduleParameterDataModel( String Unit, String Name,String Value) {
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
}
