/*
 * Pairs a title with a two-level list of LogFaultModel entries. Both are fixed by the constructor,
 * and the getters return them by reference.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.List;

public class FualtItem {
    private String title;
    private List<List<LogFaultModel>> logFaultModelList;

    public FualtItem(String title, List<List<LogFaultModel>> logFaultModelList){
        this.logFaultModelList = logFaultModelList;
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
    public List<List<LogFaultModel>> getLogFaultModelList(){
        return logFaultModelList;
    }
}
