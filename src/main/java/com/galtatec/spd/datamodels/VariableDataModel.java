package com.galtatec.spd.datamodels;

/**
 * One measured parameter as shown to the user: its name, unit and current value as text.
 */
public class VariableDataModel {

    /**
     * All three fields are display text, so value holds no number to compute with.
     */
    private String name;
    private String unit;
    private String value;

    /**
     * Only value can change after construction; name and unit stay fixed.
     */
    public VariableDataModel(String name, String unit, String value) {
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

    public String getValue() {
        return value;
    }

    /**
     * Lets a shown list take a fresh reading without rebuilding its items.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
