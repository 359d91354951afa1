/*
 * Result type for READ_VARIABLE callbacks; it keeps the list passed to the constructor and returns
 * that same reference from its getter.
 */
package com.galtatec.spd.operations.remote.readVariable;

import com.galtatec.spd.datamodels.VariableDataModel;

import java.util.ArrayList;

public class RemoteReadVariableResponse {

    private ArrayList<VariableDataModel> variableDataModels;

    public RemoteReadVariableResponse(ArrayList<VariableDataModel> models) {
        this.variableDataModels = models;
    }

    public ArrayList<VariableDataModel> getVariableDataModels() {
        return variableDataModels;
    }
}
