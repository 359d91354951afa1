/*
 * Describes one command entry, built in one of two modes. The four-argument constructor fills id,
 * parent id, name and type, with menu mode off. The two-argument one fills only the name and a
 * menu index, with menu mode on. isGobdMenuMode tells which set of fields holds data.
 */
package com.galtatec.spd.diag;

public class SubCommand {
    private int id;
    private int parentId;
    private String commandName;
    /**
     * Package-private, unlike the other fields, so classes in this package can set it directly.
     */
    int commandType;

    private int gobdMenuCommandIndex;
    private boolean isGobdMenuMode;
    private String gobdMenuCommandTitle;

    public SubCommand(int id, int parentId, String commandName, int commandType) {
        this.id = id;
        this.parentId = parentId;
        this.commandName = commandName;
        this.commandType = commandType;
        isGobdMenuMode = false;
    }

    /**
     * In menu mode, id, parentId and commandType stay at 0, so callers should check isGobdMenuMode
     * before reading them.
     */
    public SubCommand(String commandName, int commandIndex) {
        this.commandName = commandName;
        this.gobdMenuCommandIndex = commandIndex;
        this.isGobdMenuMode = true;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCommandName() {
        return commandName;
    }

    public int getCommandType() {
        return commandType;
    }

    public String getGobdMenuCommandTitle() {
        return gobdMenuCommandTitle;
    }

    public int getGobdMenuCommandIndex() {
        return gobdMenuCommandIndex;
    }

    public boolean isGobdMenuMode() {
        return isGobdMenuMode;
    }
}
