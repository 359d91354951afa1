/*
 * Defines byte command codes for ECU and device control (1–7), UI actions (10–17), and responses
 * and settings. Several share values with REQUESTS: 31, 32, 42, 45 and 47.
 */
package com.galtatec.spd.consts;

public class RICMD {
    public static final byte  RICMD_none = 0;
    /**
     * As a byte, -1 is 0xFF, the same value as REQUESTS.HardRST.
     */
    public static final byte  RICMD_HardRST = -1;
    public static final byte RICMD_ConnectToECU = 1;
    public static final byte RICMD_DisconnectFromECU = 2;
    public static final byte RICMD_ExeCommand = 3;
    public static final byte RICMD_GPS = 4;
    public static final byte RICMD_AddCredit = 5;
    public static final byte RICMD_Schedule = 6;
    public static final byte RICMD_IO = 7;

    public static final byte RICMD_UI_Start = 10;
    public static final byte RICMD_UI_Stop	= 11;
    public static final byte RICMD_UI_MenuSelect = 12;
    public static final byte RICMD_UI_Back = 13;
    public static final byte RICMD_UI_SetLng = 14;
    public static final byte RICMD_UI_RefreshMenu = 15;
    public static final byte RICMD_UI_SetKeys	= 16;
    public static final byte RICMD_UI_VarIndex = 17;
    public static final byte RICMD_Resp_ShowFaults = 45;

    public static final byte RICMD_Resp_ShowMessage = 42;
    public static final byte RICMD_SetClientData = 30;
    public static final byte RICMD_SettingGeneralObd = 47;
    public static final byte RICMD_ReadInfo = 31;
    public static final byte RICMD_ReadChipSerial = 32;
    /**
     * 112 and 101 still fit in a signed byte, whose largest value is 127.
     */
    public static final byte RICMD_Request_Start_Finish_Remote_Diag = 112;
    public static final byte RICMD_Set_LOG = 101;


    public static final byte RICMD_Resp_f_open = 50;
    public static final byte RICMD_Resp_f_lseek = 51;
    public static final byte RICMD_Resp_f_read = 52;
    public static final byte RICMD_Resp_f_close = 54;
    public static final byte RICMD_Resp_f_unlink = 55;
    /**
     * Not final, so any code can reassign it; it is an int because 543 does not fit in a byte.
     */
    static public int ecuidforautodetection=543;
}
