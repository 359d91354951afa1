/*
 * Value object for one displayed parameter. Its id, localized and English names, unit, text value
 * and local index are fixed at construction. Command type and command id are added afterward
 * through chained setters.
 */
package com.galtatec.hardware.model;

public class ParameterItemPro {
    private int id;
    private String name;
    private String unit;
    private String value;
    private int commandType;
    private String nameEng;
    private int commandId;
    private int localIndex;


    public ParameterItemPro(int id, String name, String unit, String value, String nameEng, int localIndex) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.value = value;
        this.nameEng = nameEng;
        this.localIndex = localIndex;
    }

    /**
     * Returns this so the setters chain, e.g. new
     * ParameterItemPro(...).setCommandType(2).setCommandId(7). Until they are set, both command
     * fields read 0.
     */
    public ParameterItemPro setCommandType(int commandType) {
        this.commandType = commandType;
        return this;
    }

    public ParameterItemPro setCommandId(int commandId) {
        this.commandId = commandId;
        return this;
    }

    public int getId() {
        return id;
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

    public int getCommandType() {
        return commandType;
    }

    public String getNameEng() {
        return nameEng;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getLocalIndex() {
        return localIndex;
    }
}
