/*
 * Reports a chosen sub-command by its name and id.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments.Commands;

public interface SubCommandCallback {
    void getSubCommand(String command, long id);
}
