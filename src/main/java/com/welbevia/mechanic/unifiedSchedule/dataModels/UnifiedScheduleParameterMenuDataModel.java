/*
 * Groups one menu's parameters under a name and can turn them from per-parameter columns into
 * per-sample rows for the adapter. deepCopy copies each parameter, and through it each value.
 */
package com.welbevia.mechanic.unifiedSchedule.dataModels;

import java.util.ArrayList;
import java.util.List;

public class UnifiedScheduleParameterMenuDataModel {

    private String name;
    private ArrayList<UnifiedScheduleParameterDataModel> unifiedScheduleParameterDataModels;


    public UnifiedScheduleParameterMenuDataModel(String name, ArrayList<UnifiedScheduleParameterDataModel> unifiedScheduleParameterDataModels) {
        this.name = name;
        this.unifiedScheduleParameterDataModels = unifiedScheduleParameterDataModels;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UnifiedScheduleParameterDataModel> getUnifiedScheduleParameterDataModels() {
        return unifiedScheduleParameterDataModels;
    }

    public UnifiedScheduleParameterMenuDataModel deepCopy(){

        ArrayList<UnifiedScheduleParameterDataModel> copiedParameterDataModels = new ArrayList<>();

        for (int i = 0; i < unifiedScheduleParameterDataModels.size(); i++) {
            copiedParameterDataModels.add(unifiedScheduleParameterDataModels.get(i).deepCopy());
        }

        return new UnifiedScheduleParameterMenuDataModel(name, copiedParameterDataModels);
    }

    /**
     * Transposes the data so that row i holds the i-th value of every parameter, in parameter
     * order. E.g. two parameters with three values each give three lists of two items.
     */
    public List<List<UnifiedScheduleParameterValueForAdapterDataModel>> unifiedScheduleParameterDataModelsforAdapter() {

        List<List<UnifiedScheduleParameterValueForAdapterDataModel>> unifiedScheduleParameterValueForAdapterDataModelsCopy = new ArrayList<>();

        // The row count comes from the first parameter, so the list must not be empty and every
        // other parameter needs at least that many values, or get throws.
        for (int i = 0; i < unifiedScheduleParameterDataModels.get(0).getUnifiedScheduleParameterValueForAdapterDataModel().size(); i++) {

            List<UnifiedScheduleParameterValueForAdapterDataModel> params = new ArrayList<>();

            for (int j = 0; j < unifiedScheduleParameterDataModels.size(); j++) {
                params.add(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueForAdapterDataModel().get(i));
            }

            unifiedScheduleParameterValueForAdapterDataModelsCopy.add(params);

        }

        return unifiedScheduleParameterValueForAdapterDataModelsCopy;

    }

}
