/*
 * Byte tags for value types: U8, U16, U32, float, string and string id, numbered 0 to 5.
 */
package com.galtatec.spd.diag;

public class SVSIVType {
    public static final byte SVSIVType_U8 = 0;
    public static final byte SVSIVType_U16 = 1;
    public static final byte SVSIVType_U32 = 2;
    public static final byte SVSIVType_Float = 3;
    public static final byte SVSIVType_String = 4;
    public static final byte SVSIVType_StrId = 5;
}
