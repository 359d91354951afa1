package com.galtatec.hardware.db.DatabaseModel;

import java.util.List;

/**
 * One row of the ECU database's Commands table with its child commands. The same row as the SPD
 * library's Command, with the int ids and names the hardware callers use.
 */
public class Command {
    private int id;
    private String commandNameFa;
    private String commandNameEng;
    private int type;
    private int isFrequent;
    private int order;
    private List<SubCommand> subCommands;
    private boolean isSubCommand;

    /**
     * subCommands is kept as given; hasSubCommand() needs it non-null, so pass an empty list when
     * there are none.
     */
    public Command(int id, String commandNameFa, String commandNameEng, int type, int isFrequent, int order,
                   List<SubCommand> subCommands, boolean isSubCommand) {
        this.id = id;
        this.commandNameFa = commandNameFa;
        this.commandNameEng = commandNameEng;
        this.type = type;
        this.isFrequent = isFrequent;
        this.order = order;
        this.subCommands = subCommands;
        this.isSubCommand = isSubCommand;
    }

    public int getId() {
        return id;
    }

    public String getCommandNameFa() {
        return commandNameFa;
    }

    public String getCommandNameEng() {
        return commandNameEng;
    }

    /**
     * Only the low four bits, the command kind (see RequestsType).
     */
    public int getType() {
        // The upper bits are dropped, e.g. a stored 0x14 reads as 4, ReadFaultCode.
        return type & 0x0F;
    }

    public int getOrder() {
        return order;
    }

    public List<SubCommand> getSubCommands() {
        return subCommands;
    }

    public boolean hasSubCommand() {
        // Throws NullPointerException when the list passed in was null.
        return !subCommands.isEmpty();
    }

    /**
     * True when the command is listed as the child of another command.
     */
    public boolean isSubCommand() {
        return isSubCommand;
    }
}
