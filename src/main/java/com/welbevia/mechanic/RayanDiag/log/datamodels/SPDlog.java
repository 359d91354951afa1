/*
 * Holds a whole log file, a header plus one ParametersLog per parameter, and reshapes it into a
 * table of ScheduleParameterDataModel rows. getFinalData builds one row per sample index with one
 * column per parameter. deepCopy gives new parameter and sample objects but keeps the same header.
 */
package com.welbevia.mechanic.RayanDiag.log.datamodels;

import com.welbevia.mechanic.schedule.datamodels.ScheduleParameterDataModel;

import java.util.ArrayList;
import java.util.List;

public class SPDlog {
    private HeaderLog header;
    private ArrayList<ParametersLog> parameters;

    public HeaderLog getHeaderLog() {
        return header;
    }

    public ArrayList<ParametersLog> getParameters() {
        return parameters;
    }


    /**
     * The row count comes from the first parameter's sample count. In row i, each parameter
     * supplies its i-th sample, and a shorter parameter repeats its last one. For example, with 3
     * and 2 samples, row 2 holds sample 2 of the first and sample 1 of the second.
     */
    public List<List<ScheduleParameterDataModel>> getFinalData() {
        List<List<ScheduleParameterDataModel>> list = new ArrayList<>();

        for (int rowIndex = 0; rowIndex < parameters.get(0).getDataPoints().size(); rowIndex++) {
            List<ScheduleParameterDataModel> innerList = new ArrayList<>();

            for (int columnIndex = 0; columnIndex < parameters.size(); columnIndex++) {
                // A parameter with no samples ends the current row, so parameters after it are
                // left out of that row.
                if (parameters.get(columnIndex).getDataPoints().size() == 0)
                    break;

                ScheduleParameterDataModel dataModel;
                if (rowIndex >= parameters.get(columnIndex).getDataPoints().size()) {

                    int indexOfLastItem = parameters.get(columnIndex).getDataPoints().size() - 1;
                    dataModel = new ScheduleParameterDataModel(
                            parameters.get(columnIndex).getUnit(),
                            parameters.get(columnIndex).getFarsiName(),
                            parameters.get(columnIndex).getDataPoints().get(indexOfLastItem).getValue());
                    dataModel.setTs(parameters.get(columnIndex).getDataPoints().get(indexOfLastItem).getTs());
                } else {
                    dataModel = new ScheduleParameterDataModel(
                            parameters.get(columnIndex).getUnit(),
                            parameters.get(columnIndex).getFarsiName(),
                            parameters.get(columnIndex).getDataPoints().get(rowIndex).getValue());
                    dataModel.setTs(parameters.get(columnIndex).getDataPoints().get(rowIndex).getTs());
                }
                innerList.add(dataModel);
            }
            list.add(innerList);
        }

        return list;
    }

    public SPDlog deepCopy(){
        SPDlog spDlog = new SPDlog();
        // The header object is shared, so the copy and the source refer to the same HeaderLog.
        spDlog.header = this.header ;

        ArrayList<ParametersLog> newParams = new ArrayList<>();
        for(ParametersLog item : this.parameters){
            newParams.add(item.deepCopy());
        }
        spDlog.parameters = newParams;

        return spDlog;
    }

}
