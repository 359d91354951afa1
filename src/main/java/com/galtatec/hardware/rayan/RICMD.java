/*
 * Lists byte codes for remote-interface commands and replies, from ECU connection and execution
 * through UI navigation and file replies to test and log control.
 */
package com.galtatec.hardware.rayan;

public class RICMD {
    public static final byte RICMD_ConnectToECU = 1;
    public static final byte RICMD_DisconnectFromECU = 2;
    /**
     * Packet.makeMechanicExePacket writes 3 as its command byte, after packet type 0xFE.
     */
    public static final byte RICMD_ExeCommand = 3;
    public static final byte RICMD_AddCredit = 5;
    /**
     * Matches the command id 4 that addGPSTask writes into each GPS task record.
     */
    public static final byte RICMD_GPS = 4;
    public static final byte RICMD_SetTime = 8;
    public static final byte RICMD_Schedule = 6;
    public static final byte RICMD_IO = 7;
    public static final byte RICMD_GetKey = 29;
    public static final byte RICMD_ReadInfo = 31;
    public static final byte RICMD_ReadChipSerial = 32;
    public static final byte RICMD_none = 0;
    /**
     * -1 as a byte is 0xFF, the same bit pattern as REQUESTS.HardRST.
     */
    public static final byte RICMD_HardRST = -1;
    public static final byte RICMD_UI_Start = 10;
    public static final byte RICMD_UI_Stop = 11;
    public static final byte RICMD_UI_MenuSelect = 12;
    public static final byte RICMD_UI_Back = 13;
    public static final byte RICMD_UI_SetLng = 14;
    public static final byte RICMD_UI_RefreshMenu = 15;
    public static final byte RICMD_UI_SetKeys = 16;
    public static final byte RICMD_UI_VarIndex = 17;
    public static final byte RICMD_SetClientData = 30;
    /**
     * 42 is 0x2A, which makeMechanicResponseShowMessage writes as both type and command.
     */
    public static final byte RICMD_Resp_ShowMessage = 42;
    /**
     * The f_ reply codes reuse the file operation values from REQUESTS: 50, 51, 52, 54 and 55.
     */
    public static final byte RICMD_Resp_f_open = 50;
    public static final byte RICMD_Resp_f_read = 52;
    public static final byte RICMD_Resp_f_lseek = 51;
    public static final byte RICMD_Resp_f_close = 54;

    public static final byte CreateMenu_GOBD = 48;
    public static final byte RICMD_SettingGeneralObd = 47;
    public static final byte RICMD_Resp_ShowFaults = 45;
    public static final byte Read_Write_File = (byte) 0xB7;
    public static final byte RICMD_Resp_f_unlink = 55;




    public static final byte RICMD_Test = 100;
    public static final byte RICMD_TestBattery = 103;
    public static final byte RICMD_Set_LOG = 101;
    public static final byte RICMD_Stop_LOG = 102;
    public static final byte RICMD_Check_LOG = 99;









}
