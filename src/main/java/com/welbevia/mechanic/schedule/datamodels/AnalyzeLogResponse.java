/*
 * Pairs an int named ecuName with a list of VariableItem groups. Both are set only in the
 * constructor, and the getters return the stored references.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.List;

public class AnalyzeLogResponse {
    private List<VariableItem> variableItems;
    private int ecuName;

    public AnalyzeLogResponse(int ecuName,List<VariableItem> variableItemList){
        this.variableItems = variableItemList;
        this.ecuName = ecuName;
    }


    public List<VariableItem> getVariableItemList() {
        return variableItems;
    }

    public int getEcuName() {
        return ecuName;
    }
}
