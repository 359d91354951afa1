/*
 * Byte codes for request kinds, numbered 0 to 11 with -1 for no request, followed by a second
 * group of result and message codes at 0x0F and 0x20 to 0x26.
 */
package com.galtatec.spd.diag;

public class REQUEST_TYPE {

    public static final byte Start = 0;
    public static final byte Stop = 1;
    public static final byte Idle = 2;
    public static final byte Identification = 3;
    public static final byte ReadFaultCode = 4;
    public static final byte EraseFaultCode = 5;
    public static final byte ParameterMeasurement = 6;
    public static final byte Actuator = 7;
    public static final byte Pulse = 8;
    public static final byte Configuration = 9;
    public static final byte ResetAdaptive = 10;
    public static final byte GPS = 11;
    public static final byte Nothing = -1;

    /**
     * None (0x0F) sits apart from both groups and is a different value from Nothing (-1).
     */
    public static final byte None = (byte) 0x0F;
    public static final byte ECUNotSolded = 0x20;
    public static final byte ECUConnectError = 0x21;
    public static final byte ExeError = 0x22;
    public static final byte ExeOK = 0x23;
    public static final byte Message = 0x24;
    public static final byte Schedule = 0x25;
    public static final byte Requests_IOSet = 0x26;
}
