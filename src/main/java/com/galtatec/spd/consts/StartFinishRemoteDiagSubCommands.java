/*
 * Defines the sub-command bytes 0 to 3: error, start, finish and exePromteCommand.
 */
package com.galtatec.spd.consts;

public class StartFinishRemoteDiagSubCommands {
    public static final byte error = (byte) 0;
    public static final byte start = (byte) 1;
    public static final byte finish = (byte) 2;
    public static final byte exePromteCommand = (byte) 3;
}
