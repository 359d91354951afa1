/*
 * Defines byte request codes for session control, diagnostic functions, device information,
 * display events and file operations. Some names share a value: 3 (ShowMenuItem, IDENTIFICATION),
 * 4 (both ECU-not-sold names), 31 (ReadInfo, Requests_ServerReport) and 38 (TEMP_SCHEDULE, IOSet).
 * A code alone cannot tell the names that share it apart, so they cannot be separate cases in one
 * switch.
 */
package com.galtatec.spd.consts;

public class REQUESTS {
    public static final byte START = 0;
    public static final byte STOP = 1;
    public static final byte ShowMenuItem = 3;
    public static final byte EcuNotSolded = 4;
    public static final byte IDLE = 2;
    public static final byte ECUNotSolded = 4;
    /**
     * These two are negative and travel as the bytes 0xFE and 0xFF.
     */
    public static final byte None = -2;
    public static final byte HardRST = -1;

    public static final byte IDENTIFICATION = 3;
    public static final byte ERASEFAULTCODE = 5;
    public static final byte PARAMETERMESURMENT = 6;
    public static final byte ACTUATOR = 7;
    public static final byte PULSE = 8;
    public static final byte CONFIGURATION = 9;
    public static final byte RESETADAPTIVE = 10;
    public static final byte GPS = 11;
    public static final byte SetLNG = 14;
    public static final byte ReadInfo = 31;
    public static final byte Requests_ServerReport = 31;
    public static final byte ReadChipSerial = 32;
    public static final byte ECUConnectError = 33;
    public static final byte ExeError = 34;
    public static final byte ExeOK = 35;
    public static final byte Message = 36;
    public static final byte Schedule = 37;
    public static final byte TEMP_SCHEDULE = 38;
    public static final byte IOSet = 38;
    public static final byte Requests_OtherDiag_Detedted = 39;
    public static final byte PutItemsInMenu = 41;
    public static final byte OnShowMessage = 42;
    public static final byte OnShowVariables = 44;
    public static final byte OnShowFaults = 45;
    public static final byte AutoDetection = 46;
    public static final byte SettingGeneralObd = 47;
    public static final byte CreateMenu_GOBD = 48;

    /**
     * The file-operation codes run from 50 to 55 with no code for 53, and they match the
     * RICMD_Resp_f_ values.
     */
    public static final byte f_open = 50;
    public static final byte f_lseek = 51;
    public static final byte f_read = 52;
    public static final byte f_close = 54;
    public static final byte f_unlink = 55;
}
