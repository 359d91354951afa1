/*
 * Holds a command id and its parent id as read-only values that the constructor sets once.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class SubCommand {
    private long ID;
    private long ParentID;

    public SubCommand(long ID, long parentID) {
        this.ID = ID;
        ParentID = parentID;
    }

    public long getID() {
        return ID;
    }

    public long getParentID() {
        return ParentID;
    }
}
