/*
 * Carries the list of Command objects delivered with a connect-ECU result. The list is stored and
 * returned as the same reference.
 */
package com.galtatec.spd.operations.remote.connectEcu;

import com.galtatec.spd.diag.Command;

import java.util.List;

public class RemoteConnectEcuResponse {
    List<Command> Commands;

    public RemoteConnectEcuResponse(List<Command> commands) {
        Commands = commands;
    }

    public List<Command> getCommands() {
        return Commands;
    }
}
