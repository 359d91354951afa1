/*
 * Reports a picked command or sub-command by its kind, display name and id.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments.Commands;

public interface CommandCallback {
    void getCommand(CMDType cmdType, String name, long id);
}
