/*
 * Holds one diagnostic command with bilingual names, a packed type, a frequency flag and its
 * sub-commands. The constructor leaves the ECU id at 0 and tableString null until their setters
 * run.
 */
package com.galtatec.spd.diag;

import java.util.List;

public class Command {
    private long _ID;
    private long _EcuID;
    private long _Type;
    private long _Order;
    private long isFrequent;
    private TableString tableString;
    private String nameFa;
    private String nameEn;
    private boolean isSubCommand;
    private List<SubCommand> subCommands;

    public Command(long _ID, String nameFa, String nameEn, long _Type, long isFrequent, long _Order, List<SubCommand> subCommands, boolean isSubCommand) {
        this._ID = _ID;
        this.nameFa = nameFa;
        this.nameEn = nameEn;
        this._Type = _Type;
        this._Order = _Order;
        this.isFrequent = isFrequent;
        this.subCommands = subCommands;
        this.isSubCommand = isSubCommand;
    }

    /**
     * Returns the flag passed to the constructor, which is independent of the subCommands list.
     */
    public boolean isSubCommand() {
        return isSubCommand;
    }

    /**
     * Needs a non-null subCommands list; an empty list gives false.
     */
    public boolean hasSubCommand() {
        return subCommands.size() > 0;
    }

    public List<SubCommand> getSubCommands() {
        return subCommands;
    }

    public long getID() {
        return _ID;
    }

    public void setID(long _ID) {
        this._ID = _ID;
    }

    public long getEcuID() {
        return _EcuID;
    }

    public void setEcuID(long _EcuID) {
        this._EcuID = _EcuID;
    }

    /**
     * Only the low four bits are returned: a stored 0x23 yields 3, and values 0 to 15 come back
     * unchanged. setType still keeps the full value.
     */
    public long getType() {
        return (_Type & 0x0f);
    }

    public void setType(long _Type) {
        this._Type = _Type;
    }

    public long getOrder() {
        return _Order;
    }

    public void setOrder(long _Order) {
        this._Order = _Order;
    }

    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }

    /**
     * Any positive stored value counts as frequent; zero and negatives do not.
     */
    public boolean getIsFrequent() {
        return isFrequent > 0;
    }

    public String getNameFa() {
        return nameFa;
    }

    public void setNameFa(String nameFa) {
        this.nameFa = nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
