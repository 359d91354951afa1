/*
 * Takes a title and a list of LogParameterModel columns and transposes them into rows of
 * ScheduleParameterDataModel, one row per value index. The constructor builds the rows eagerly.
 * getLogParameterModelList returns those rows, while logParameterModels returns the original
 * columns.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.ArrayList;
import java.util.List;

public class VariableItem {
    private String title;
    private List<LogParameterModel> logParameterModelList;
    private List<List<ScheduleParameterDataModel>> scheduleParameterDataModel;

    public VariableItem(String title, List<LogParameterModel> logParameterModelList) {
        this.logParameterModelList = logParameterModelList;
        this.title = title;
        scheduleParameterDataModel = new ArrayList<>();
        // The row count comes from the first parameter's value list. An empty parameter list
        // therefore throws, and every other parameter needs at least that many values, or get(i)
        // throws. For example, A=[1,2,3] and B=[4,5,6] give three rows: [A1,B4], [A2,B5], [A3,B6].
        for(int i = 0; i<logParameterModelList.get(0).getValue().size(); i++) {
            List<ScheduleParameterDataModel> temp = new ArrayList<>();
            for (int j = 0; j<logParameterModelList.size(); j++){
                temp.add(new ScheduleParameterDataModel(logParameterModelList.get(j).getUnit(),
                        logParameterModelList.get(j).getName(),logParameterModelList.get(j).getValue().get(i)));
            }
            scheduleParameterDataModel.add(temp);
        }
    }


    public String getTitle() {
        return title;
    }

    public List<List<ScheduleParameterDataModel>>  getLogParameterModelList() {
        if (scheduleParameterDataModel == null){
            scheduleParameterDataModel = new ArrayList<>();
            for(int i = 0; i<logParameterModelList.get(0).getValue().size(); i++) {
                List<ScheduleParameterDataModel> temp = new ArrayList<>();
                for (int j = 0; j<logParameterModelList.size(); j++){
                    temp.add(new ScheduleParameterDataModel(logParameterModelList.get(j).getUnit(),
                            logParameterModelList.get(j).getName(),logParameterModelList.get(j).getValue().get(i)));
                }
                scheduleParameterDataModel.add(temp);
            }
        }
        // This returns the stored list itself, so changes callers make to it show up in later
        // calls.
        return scheduleParameterDataModel;
    }

    public List<LogParameterModel> logParameterModels(){
        return logParameterModelList;
    }
}
