/*
 * Carries the list of Command objects delivered with a get-commands result. The list is stored and
 * returned as the same reference.
 */
package com.galtatec.spd.operations.remote.getCommands;

import com.galtatec.spd.diag.Command;

import java.util.List;

public class RemoteGetCommandsResponse {
    List<Command> Commands;

    public RemoteGetCommandsResponse(List<Command> commands) {
        Commands = commands;
    }

    public List<Command> getCommands() {
        return Commands;
    }
}
