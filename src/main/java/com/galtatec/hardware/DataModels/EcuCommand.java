package com.galtatec.hardware.DataModels;

import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

/**
 * A diagnosis menu group: its title, its commands, an image resource and a description.
 */
public class EcuCommand {
    /**
     * The commands list is stored by reference, not copied; image is an int resource id.
     */
    private final String rootCommandName;
    private final List<Command> commands;
    private final int image;
    private final String desc;

    public EcuCommand(String rootCommandName, List<Command> commands, int image, String desc) {
        this.rootCommandName = rootCommandName;
        this.commands = commands;
        this.image = image;
        this.desc = desc;
    }
}
