/*
 * Pairs a command id with a delay for the item list that SetLog sends. No setters exist, so values
 * are fixed at construction.
 */
package com.galtatec.hardware.operations.setlog;

public class ItemDataModel {
    private int CmdID;
    private int Delay;

    public ItemDataModel(int CmdID, int Delay){
        this.CmdID = CmdID;
        this.Delay = Delay;
    }

    public int getCmdID() {
        return CmdID;
    }

    public int getDelay() {
        return Delay;
    }
}
