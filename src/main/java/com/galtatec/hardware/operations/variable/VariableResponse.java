/*
 * Carries the result of one variable command back to the caller in one of four shapes, each set by
 * its own constructor. The shapes are a generic OBD menu, a bare success with no parameters, a
 * fault result, or decoded variables with their ECU strings and raw items. onlyExeOkWithoutParams
 * is true only for the no-argument shape, and isCreateMenuGobdMode only for the menu shape. Remote
 * data and the frequent-command flag default to null and false and are set afterwards through
 * setters.
 */
package com.galtatec.hardware.operations.variable;

import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.operations.fault.FaultResponse;
import com.galtatec.hardware.rayan.VARIABLE;

import java.util.ArrayList;
import java.util.List;

public class VariableResponse {

    private List<com.galtatec.hardware.db.DatabaseModel.Variable> variables;
    private List<EcuStrings> ecuStrings;
    private int commandId;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    List<VARIABLE.Items> items;
    private FaultResponse faultResponse;
    private boolean isFaultMode;
    private boolean onlyExeOkWithoutParams = false;
    private boolean isCreateMenuGobdMode = false;
    /**
     * These start empty and only the menu constructor fills them, so the other shapes return empty
     * lists, not null.
     */
    private ArrayList<Integer> gobdMenuStringIds = new ArrayList<>();
    private ArrayList<String> gobdCommandTitles = new ArrayList<>();
    private List<EcuStrings> ecuEngStrings;
    private byte[] remoteData;
    private boolean isFrequentCommand;

    public VariableResponse(ArrayList<Integer> gobdMenuStringIds, ArrayList<String> gobdCommandTitles) {
        this.isCreateMenuGobdMode = true;
        // Elements are copied into this object's own lists, so later changes to the caller's lists
        // do not show here.
        this.gobdMenuStringIds.clear();
        this.gobdCommandTitles.clear();
        this.gobdMenuStringIds.addAll(gobdMenuStringIds);
        this.gobdCommandTitles.addAll(gobdCommandTitles);
        this.onlyExeOkWithoutParams = false;
    }

    public VariableResponse() {
        this.onlyExeOkWithoutParams = true;
    }

    /**
     * Variables, strings and items stay null in this shape.
     */
    public VariableResponse(FaultResponse faultResponse, boolean isFaultMode) {
        this.faultResponse = faultResponse;
        this.isFaultMode = isFaultMode;
        this.isCreateMenuGobdMode = false;
        this.onlyExeOkWithoutParams = false;
    }

    /**
     * The ecuPersianStrings list goes to ecuStrings and the English one to ecuEngStrings, so
     * getEcuStrings returns the Persian set.
     */
    public VariableResponse(List<com.galtatec.hardware.db.DatabaseModel.Variable> variables,
                            List<EcuStrings> ecuPersianStrings, List<EcuStrings> ecuEnglishStrings,
                            int commandId, List<VARIABLE.Items> items, boolean isFaultMode) {
        this.variables = variables;
        this.ecuEngStrings = ecuEnglishStrings;
        this.ecuStrings = ecuPersianStrings;
        this.commandId = commandId;
        this.items = items;
        this.isFaultMode = isFaultMode;
        this.isCreateMenuGobdMode = false;
        this.onlyExeOkWithoutParams = false;
    }

    public byte[] getRemoteData() {
        return remoteData;
    }

    public void setRemoteData(byte[] remoteData) {
        this.remoteData = remoteData;
    }

    public boolean isFrequentCommand() {
        return isFrequentCommand;
    }

    public void setFrequentCommand(boolean isFrequentCommand) {
        this.isFrequentCommand = isFrequentCommand;
    }

    public FaultResponse getFaultResponse() {
        return faultResponse;
    }

    public boolean isFaultMode() {
        return isFaultMode;
    }

    public boolean isOnlyExeOkWithoutParams() {
        return onlyExeOkWithoutParams;
    }

    public List<com.galtatec.hardware.db.DatabaseModel.Variable> getVariables() {
        return variables;
    }

    public List<EcuStrings> getEcuStrings() {
        return ecuStrings;
    }

    public int getCommandId() {
        return commandId;
    }

    public List<VARIABLE.Items> getItems() {
        return items;
    }

    public ArrayList<Integer> getGobdMenuStringIds() {
        return gobdMenuStringIds;
    }

    public boolean isCreateMenuGobdMode() {
        return isCreateMenuGobdMode;
    }

    public ArrayList<String> getGobdCommandTitles() {
        return gobdCommandTitles;
    }

    public List<EcuStrings> getEcuEngStrings() {
        return ecuEngStrings;
    }
}
