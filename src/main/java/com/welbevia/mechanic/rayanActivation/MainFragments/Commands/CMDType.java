/*
 * Tells a command callback whether the picked entry is a command or a sub-command.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments.Commands;

public enum CMDType{
    Command,SubCommand;
}
