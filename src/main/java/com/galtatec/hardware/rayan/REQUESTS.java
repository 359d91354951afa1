/*
 * Holds byte codes for commands and replies, which the comments group into server requests,
 * general commands, engine control, file IO and menu requests. Some values repeat across names or
 * groups, so a received byte cannot be mapped back to a single name without knowing the context.
 * Packet writes matching literals such as 0x25, 0x0B, 0x65 and 0xB7 directly rather than referring
 * to these names, so changing a value here does not change the frames Packet builds.
 */
package com.galtatec.hardware.rayan;

public class REQUESTS {
    //REQUESTS Server

    public static final byte Requests_ServerReport                     = 31 ;
    public static final byte Requests_ServerEcoCOmmand                 = 32 ;

    //Other
    public static final byte CONFIGURATION                    = 9;
    public static final byte GPS                              = 11;
    public static final byte SetTime                          = 8;
    public static final byte Schedule                         = 37;
    public static final byte IOSet                            = 38;
    public static final byte GetKey                           = 29;
    public static final byte ShowMenuItem                     = 43;
    public static final byte Message                          = 36;
    /**
     * TEMP_SCHEDULE shares the value 38 with IOSet.
     */
    public static final byte TEMP_SCHEDULE                    = 38;

    //Engine Control
    public static final byte ECUConnectError                  = 33;
    public static final byte ECUNotSolded                     = 4;
    /**
     * Holds the same value as ECUNotSolded, under a different capitalisation.
     */
    public static final byte EcuNotSolded                     = 4;
    public static final byte DisconnectFromECU                = 2;
    public static final byte ExeOK                            = 35;
    public static final byte ExeError                         = 34;

    //IO
    public static final byte Read_Write_File                  = (byte) 0xB7;

    public static final byte f_open                           = 50;
    public static final byte f_read                           = 52;
    public static final byte f_close                          = 54;
    public static final byte f_lseek                          = 51;
    public static final byte f_unlink                         = 55;

    public static final byte Allarm_Read_Write_Error          = (byte)0xB4;
    public static final byte Allarm_Read_Write_OK             = (byte)0xB3;

    // Requests For Menu

    public static final byte AutoDetection                    = 46;
    public static final byte CreateMenu_GOBD                  = 48;
    public static final byte PutItemsInMenu                   = 41;
    public static final byte SettingGeneralObd                = 47;

    public static final byte OnShowVariables                  = 44;
    public static final byte OnShowMessage                    = 42;
    public static final byte OnShowFaults                     = 45;
    public static final byte Test_Ok                          = (byte)0xA9;
    public static final byte Test_Error                       = (byte)0xAA;
    /**
     * ReadInfo and ReadChipSerial reuse 31 and 32 from the server request group, and RICMD defines
     * the same pair.
     */
    public static final byte ReadInfo                         = 31;
    public static final byte ReadChipSerial                   = 32;
    public static final byte NONE                             = (byte)0xFE;
    public static final byte RESETADAPTIVE                    = 10;
    public static final byte HardRST                          = (byte)0xFF;
    /**
     * RICMD numbers the log commands 101, 102 and 99, which equal 0x65, 0x66 and 0x63 here.
     * HW_Test, 0x64, equals RICMD_Test, 100.
     */
    public static final byte SetLog = 0x65;
    public static final byte StopLog = 0x66;
    public static final byte CheckLog = 0x63;
    public static final byte HW_Test = 0x64;


}
