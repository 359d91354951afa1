/*
 * Groups fault records under a title: the nested list holds groups of LogFaultModel entries, and
 * both values are kept and returned exactly as passed in, with no copying.
 */
package com.galtatec.hardware.model;

import java.util.List;

public class FualtItem {
    private List<List<LogFaultModel>> logFaultModelList;
    private String title;

    public FualtItem(String title, List<List<LogFaultModel>> logFaultModelList) {
        this.logFaultModelList = logFaultModelList;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<List<LogFaultModel>> getLogFaultModelList() {
        return logFaultModelList;
    }
}
