/*
 * Carries the command list that a GetEcuCommands request hands to its callback; the list is stored
 * and returned as given.
 */
package com.galtatec.hardware.operations.getecucommands;

import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

public class GetEcuCommandsResposne {
    private List<Command> commands;

    public GetEcuCommandsResposne(List<Command> commands) {
        this.commands = commands;
    }

    public List<Command> getCommands() {
        return commands;
    }
}
