/*
 * Holds the list of Command objects returned by the general OBD choose-ECU step, kept as the given
 * reference.
 */
package com.galtatec.spd.operations.remote.generalObd;

import com.galtatec.spd.diag.Command;

import java.util.List;

public class RemoteGeneralObdChooseEcuResponse {

    private List<Command> allCommands;

    public RemoteGeneralObdChooseEcuResponse(List<Command> allCommands) {
        this.allCommands = allCommands;
    }

    public List<Command> getAllCommands() {
        return allCommands;
    }
}
