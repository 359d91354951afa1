/*
 * Read-only grouping of a root command name, its list of Command objects, an int image value, a
 * description and a DiagMenu, all fixed by the constructor. The list is kept and returned by
 * reference, so changes made through getCommands affect this object.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

import com.welbevia.mechanic.rdip.DiagMenu;
import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

public class EcuCommand {
    private String rootCommandName;



    private List<Command> commands;
    private int image;
    private String desc;
    private DiagMenu diagMenu;

    public EcuCommand(String rootCommandName, List<Command> commands, int image, String desc, DiagMenu diagMenu) {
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
