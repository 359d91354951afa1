/*
 * Holds one parameter as name, unit and value strings plus an optional command id, which stays 0
 * after the three-argument constructor. Each getter returns the stored string trimmed, so " rpm "
 * reads back as "rpm", and throws NullPointerException when that field is null. The setters are
 * private, so the values stay as constructed.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class ParameterModel {

    private String ParameterName;
    private String ParameterUnit;
    private String ParameterValue;
    private int CommandID;

    public int getCommandID() {
        return CommandID;
    }

    public ParameterModel(String parameterName, String parameterUnit, String parameterValue) {
        ParameterName = parameterName;
        ParameterUnit = parameterUnit;
        ParameterValue = parameterValue;
    }

    public ParameterModel(String parameterName, String parameterUnit, String parameterValue, int commandID) {
        ParameterName = parameterName;
        ParameterUnit = parameterUnit;
        ParameterValue = parameterValue;
        CommandID = commandID;
    }

    public String getParameterName() {
        return ParameterName.trim();
    }

    private void setParameterName(String paramaterName) {
        ParameterName = paramaterName;
    }

    public String getParameterUnit() {
        return ParameterUnit.trim();
    }

    private void setParameterUnit(String paramaterUnit) {
        ParameterUnit = paramaterUnit;
    }

    public String getParameterValue() {
        return ParameterValue.trim();
    }

    private void setParameterValue(String parameterValue) {
        ParameterValue = parameterValue;
    }
}
