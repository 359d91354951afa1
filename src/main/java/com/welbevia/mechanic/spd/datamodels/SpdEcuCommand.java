/*
 * Immutable holder that groups a root command name with its list of Command objects, an int image
 * value, a description and a DiagMenu, all set once by the constructor. The getters return the
 * stored references, so callers read the same list that was passed in.
 */
package com.welbevia.mechanic.spd.datamodels;

import com.welbevia.mechanic.rdip.DiagMenu;
import com.galtatec.spd.diag.Command;

import java.util.List;

public class SpdEcuCommand {
    private String rootCommandName;
    private List<Command> commands;

    private int image;
    private String desc;
    private DiagMenu diagMenu;

    public SpdEcuCommand(String rootCommandName, List<Command> commands, int image, String desc, DiagMenu diagMenu) {
        this.rootCommandName = rootCommandName;
        this.commands = commands;
        this.image = image;
        this.desc = desc;
        this.diagMenu = diagMenu;
    }

    public String getRootCommandName() {
        return rootCommandName;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public int getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public DiagMenu getDiagMenu() {
        return diagMenu;
    }
}
