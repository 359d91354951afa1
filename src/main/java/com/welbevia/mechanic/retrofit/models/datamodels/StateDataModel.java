/*
 * Holds a state's numeric id and name; unset fields read as 0 or null.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class StateDataModel {

    int id;
    String state_name;

    public int getId() {
        return id;
    }

    public String getState_name() {
        return state_name;
    }
}
