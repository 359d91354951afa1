/*
 * One logged parameter: its unit, its name and its recorded values as strings. VariableItem reads
 * index i of each value list to build its row i.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.List;

public class LogParameterModel {
    private String unit;
    private String name;
    private List<String> value;

    public LogParameterModel(String Unit,String Name,List<String> Value){
        this.name = Name;
        this.unit = Unit;
        this.value = Value;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getValue() {
        return value;
    }
}
