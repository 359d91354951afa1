/*
 * Mutable status for one parameter command. Two flags record whether an exe-ok reply and a
 * VARIABLE value have arrived, and a third marks the command as processed. All flags start false,
 * and the variable starts null.
 */
package com.galtatec.hardware.model;

import com.galtatec.hardware.rayan.VARIABLE;

public class ParamCommandStatus {
    /**
     * These fields are package-private, so code in this package can write them directly as well as
     * through the setters.
     */
    boolean exeOkReceived = false;
    boolean variableReceived = false;
    VARIABLE variable = null;
    private boolean processed;

    public boolean isExeOkReceived() {
        return exeOkReceived;
    }

    public void setExeOkReceived(boolean exeOkReceived) {
        this.exeOkReceived = exeOkReceived;
    }

    public boolean isVariableReceived() {
        return variableReceived;
    }

    public void setVariableReceived(boolean variableReceived) {
        this.variableReceived = variableReceived;
    }

    public VARIABLE getVariable() {
        return variable;
    }

    public void setVariable(VARIABLE variable) {
        this.variable = variable;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
