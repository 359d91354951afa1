/*
 * Result of an ECU connect carrying the ECU's command list, or a marker that the ECU link ended.
 */
package com.galtatec.hardware.operations.connectecu;

import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

/**
 * The connected ECU's commands, or, after a disconnect, isConnected() false and no commands.
 */
public class ConnectEcuResponse {
    private final List<Command> commands;
    private final boolean connected;

    /**
     * The one-argument form always marks the result as connected.
     */
    public ConnectEcuResponse(List<Command> commands) {
        this(commands, true);
    }

    /**
     * Called with false for the disconnect case.
     */
    public ConnectEcuResponse(List<Command> commands, boolean connected) {
        this.commands = commands;
        this.connected = connected;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public boolean isConnected() {
        return connected;
    }
}
