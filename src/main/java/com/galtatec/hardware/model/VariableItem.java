/*
 * Turns per-parameter value series into per-sample rows for display. The constructor transposes a
 * list of LogParameterModel, each carrying a unit, a name and a list of values, into rows of
 * ScheduleParameterDataModel. getLogParameterModelList returns those rows, while
 * logParameterModels returns the input list untouched.
 */
package com.galtatec.hardware.model;

import com.galtatec.hardware.DataModels.ScheduleParameterDataModel;

import java.util.ArrayList;
import java.util.List;

public class VariableItem {
    private String title;
    private List<LogParameterModel> logParameterModelList;
    private List<List<ScheduleParameterDataModel>> scheduleParameterDataModel;

    public VariableItem(String title, List<LogParameterModel> logParameterModelList) {
        this.logParameterModelList = logParameterModelList;
        this.title = title;

        scheduleParameterDataModel = new ArrayList();
        // The row count comes from the first parameter's value list. The input must therefore be
        // non-empty, and every other parameter needs at least that many values, or get throws.
        // Example: two parameters with three values each give three rows of two entries, and row i
        // holds each parameter's i-th value.
        for (int i = 0; i < logParameterModelList.get(0).getValue().size(); i++) {
            List<ScheduleParameterDataModel> scheduleParameterDataModelList = new ArrayList<>();
            for (int j = 0; j < logParameterModelList.size(); j++) {
                scheduleParameterDataModelList.add(new ScheduleParameterDataModel(logParameterModelList.get(j).getUnit(), logParameterModelList.get(j).getName(), logParameterModelList.get(j).getValue().get(i)));
            }
            scheduleParameterDataModel.add(scheduleParameterDataModelList);
        }
    }

    public String getTitle() {
        return title;
    }

    public List<List<ScheduleParameterDataModel>> getLogParameterModelList() {
        if (scheduleParameterDataModel == null) {
            scheduleParameterDataModel = new ArrayList();
            for (int i = 0; i < logParameterModelList.get(0).getValue().size(); i++) {
                List<ScheduleParameterDataModel> scheduleParameterDataModelList = new ArrayList<>();
                for (int j = 0; j < logParameterModelList.size(); j++) {
                    scheduleParameterDataModelList.add(new ScheduleParameterDataModel(logParameterModelList.get(j).getUnit(), logParameterModelList.get(j).getName(), logParameterModelList.get(j).getValue().get(i)));
                }
                scheduleParameterDataModel.add(scheduleParameterDataModelList);
            }
        }
        return scheduleParameterDataModel;
    }

    public List<LogParameterModel> logParameterModels() {
        return logParameterModelList;
    }
}
