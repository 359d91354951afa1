/*
 * Holds one logged parameter, and each getter returns exactly what the constructor received.
 */
package com.galtatec.hardware.model;

import java.util.List;

/**
 * One logged parameter: name, unit and its values in log order.
 */
public class LogParameterModel {
    private final String name;
    private final String unit;
    /**
     * One string per log sample. The list is stored as given, so its order is the order the caller
     * built.
     */
    private final List<String> value;

    public LogParameterModel(String name, String unit, List<String> value) {
        this.name = name;
        this.unit = unit;
        this.value = value;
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
