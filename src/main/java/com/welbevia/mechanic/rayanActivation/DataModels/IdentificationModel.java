/*
 * Carries one identification entry as name, unit and value text, plus an optional integer command
 * id. The three-argument constructor leaves CommandID at 0, so 0 also means no id was given. Each
 * getter trims surrounding whitespace on every read, while the stored strings keep it; a null
 * field makes its getter throw NullPointerException.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class IdentificationModel {

    private String IdentificationName;
    private String IdentificationUnit;
    private String IdentificationValue;
    private int CommandID;

    public int getCommandID() {
        return CommandID;
    }
    public IdentificationModel(String identificationName, String identificationUnit, String identificationValue) {
        IdentificationName = identificationName;
        IdentificationUnit = identificationUnit;
        IdentificationValue = identificationValue;
    }

    public IdentificationModel(String identificationName, String identificationUnit, String identificationValue, int commandID) {
        IdentificationName = identificationName;
        IdentificationUnit = identificationUnit;
        IdentificationValue = identificationValue;
        CommandID = commandID;
    }

    public String getIdentificationName() {
        return IdentificationName.trim();
    }

    /**
     * The setters are private, so from outside the values change only by construction.
     */
    private void setIdentificationName(String paramaterName) {
        IdentificationName = paramaterName;
    }

    public String getIdentificationUnit() {
        return IdentificationUnit.trim();
    }

    private void setIdentificationUnit(String paramaterUnit) {
        IdentificationUnit = paramaterUnit;
    }

    public String getIdentificationValue() {
        return IdentificationValue.trim();
    }

    private void setIdentificationValue(String identificationValue) {
        IdentificationValue = identificationValue;
    }
}
