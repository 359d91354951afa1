/*
 * Result of a log analysis: an ECU identifier held as an int, plus the list of VariableItem tables
 * of sample rows. The list is stored by reference, without copying.
 */
package com.galtatec.hardware.operations.analyzeLog;

import com.galtatec.hardware.model.VariableItem;

import java.util.List;

public class AnalyzeLogResponse {
    private List<VariableItem> variableItems;
    private int ecuName;
    private String file_name;


    public AnalyzeLogResponse(int ecuName, List<VariableItem> variableItems) {
        this.variableItems = variableItems;
        this.ecuName = ecuName;

    }

    public List<VariableItem> getVariableItemList() {
        return variableItems;
    }


    public int getEcuName() {
        return ecuName;
    }

    public String getFile_name() {
        return file_name;
    }

}
