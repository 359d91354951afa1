/*
 * Callback through which a command screen reports long, start and stop actions on a command,
 * identified by its id.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments;

public interface CommandFragment_Callback {

    void getLongCommand(long commandId, long ecuSr, long ecuTypeSr, String itemName);

    void getCommandStart(long commandId, long ecuSr, long ecuTypeSr, String itemName);
    void getCommandStop(long commandId);

}
