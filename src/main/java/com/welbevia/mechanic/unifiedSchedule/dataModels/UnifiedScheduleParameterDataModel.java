/*
 * Holds one recorded parameter: its names, its unit and its values in recorded order. deepCopy
 * clones each value. getUnifiedScheduleParameterValueForAdapterDataModel flattens the values into
 * adapter rows that repeat the unit and nameFa beside each value and timestamp.
 */
package com.welbevia.mechanic.unifiedSchedule.dataModels;

import java.util.ArrayList;

public class UnifiedScheduleParameterDataModel {

    private String nameEN;
    private String nameFa;
    private String unit;
    private ArrayList<UnifiedScheduleParameterValueDataModel> unifiedScheduleParameterValueDataModels;


    /**
     * The unit comes first here, unlike the field order, so callers must pass the unit before the
     * names.
     */
    public UnifiedScheduleParameterDataModel(String unit, String nameEN, String nameFa, ArrayList<UnifiedScheduleParameterValueDataModel> unifiedScheduleParameterValueDataModels) {
        this.nameEN = nameEN;
        this.nameFa = nameFa;
        this.unifiedScheduleParameterValueDataModels = unifiedScheduleParameterValueDataModels;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public ArrayList<UnifiedScheduleParameterValueDataModel> getUnifiedScheduleParameterValueDataModels() {
        return unifiedScheduleParameterValueDataModels;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameFa() {
        return nameFa;
    }

    /**
     * Each value is cloned through its own deepCopy, so the new list shares no value objects with
     * this one.
     */
    public UnifiedScheduleParameterDataModel deepCopy() {

        ArrayList<UnifiedScheduleParameterValueDataModel> copiedParameterValueDataModels = new ArrayList<>();

        for (int i = 0; i < unifiedScheduleParameterValueDataModels.size(); i++) {
            copiedParameterValueDataModels.add(unifiedScheduleParameterValueDataModels.get(i).deepCopy());
        }

        return new UnifiedScheduleParameterDataModel(unit, nameEN, nameFa, copiedParameterValueDataModels);

    }

    /**
     * Builds a fresh list on every call, with one row per value in the same order; nameEN is not
     * carried over. E.g. three values give three rows that share unit and nameFa.
     */
    public ArrayList<UnifiedScheduleParameterValueForAdapterDataModel> getUnifiedScheduleParameterValueForAdapterDataModel() {

        ArrayList<UnifiedScheduleParameterValueForAdapterDataModel> unifiedScheduleParameterValueForAdapterDataModelsCopy = new ArrayList<>();

        for (int i = 0; i < unifiedScheduleParameterValueDataModels.size(); i++) {
            unifiedScheduleParameterValueForAdapterDataModelsCopy.add(new UnifiedScheduleParameterValueForAdapterDataModel(unit, nameFa, unifiedScheduleParameterValueDataModels.get(i).getValue(), unifiedScheduleParameterValueDataModels.get(i).getTimeStamp()));
        }

        return unifiedScheduleParameterValueForAdapterDataModelsCopy;

    }

}
