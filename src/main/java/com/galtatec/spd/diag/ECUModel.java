/*
 * Groups an ECU's display name and id with its commands. The constructor does not set the command
 * list, so getEcuCommand returns null until setEcuCommand runs.
 */
package com.galtatec.spd.diag;

import java.util.List;

public class ECUModel {
    private String ecuName;
    private long ecuID;
    private List<Command> ecuCommand;

    public String getEcuName() {
        return ecuName;
    }

    public long getEcuID() {
        return ecuID;
    }

    public void setEcuCommand(List<Command> ecuCommand) {
        this.ecuCommand = ecuCommand;
    }

    public List<Command> getEcuCommand() {
        return ecuCommand;
    }

    public ECUModel(String ecuName, long ecuID) {
        this.ecuName = ecuName;
        this.ecuID = ecuID;
    }

}
