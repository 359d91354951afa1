package com.galtatec.hardware.operations.requestfile;

public class ReadFileSub {
    /**
     * Named byte codes for file sub-operations, kept as public static constants.
     */
    public final static byte F_DELETE = 0x0E;
    public final static byte Delete_Info_SD = 0x10;
    public final static byte F_OPEN = 0x11;
    public final static byte F_STREAM = 0x12;
}
