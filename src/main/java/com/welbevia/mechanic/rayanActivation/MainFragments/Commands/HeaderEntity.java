/*
 * Groups a header name with its command and sub-command lists, which are all set together by one
 * call to setCommand.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments.Commands;

import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

public class HeaderEntity {
    private String name;
    private List<Command> command;
    private List<Command> subCommand;

    public List<Command> getSubCommand() {
        return subCommand;
    }

    public void setCommand(String headerName, List<Command> commands, List<Command> subCommand) {
        this.name = headerName;
        this.command = commands;
        this.subCommand=subCommand;
    }

    /**
     * Requires setCommand to have run first. Only the command list is checked, so a header that
     * has sub-commands but no commands still counts as empty.
     */
    public boolean isEmpty() {
        return command.isEmpty();
    }

    public String getHeaderName() {
        return name;
    }

    public List<Command> getCommands() {
        return command;
    }
}
