package com.galtatec.hardware.db.DatabaseModel;

/**
 * A child command from CommandParentCommandMapper, or an entry of a device-built general OBD menu
 * (title and index); the SPD library's SubCommand under the name the hardware library uses.
 */
public class SubCommand extends com.galtatec.spd.diag.SubCommand {

    /**
     * A database child row: its own id and the parent command's id.
     */
    public SubCommand(int id, int parentId, String commandName, int commandType) {
        super(id, parentId, commandName, commandType);
    }

    /**
     * Menu entry form: only a title and its index in the menu.
     */
    public SubCommand(String commandName, int commandIndex) {
        super(commandName, commandIndex);
    }
}
