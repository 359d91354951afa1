/*
 * Byte codes named like LogState: Running 0, Done 1, Off 2.
 */
package com.galtatec.hardware.operations.checklog;

public class CheckLogSubs {
    public static final byte Done = 1;
    public static final byte Running = 0;
    public static final byte Off = 2;
}
