/*
 * Lists the kinds of error an RdipError can carry, each a plain constant with no fields.
 */
package com.galtatec.hardware.error;

public enum ErrorEnum {
    ECU_CONNECT_ERROR ,
    EXE_ERROR ,
    ECU_NOT_SOLDED,
    FIRMWARE_MISMATCH,
    BLE_CONNECT_ERROR,
    FILE_NOT_EXIST_ERROR,
    HARDWARE_VERSION_ERROR ,
    PACKET_ANALYZE_ERROR ,
    FILE_STREAM_ERROR ,
    VOLTAGE_ERROR ,
    SET_LOG_ERROR,
    SET_LOG_ECU_ERROR,
    SET_LOG_RUNNING_ERROR,
    FILE_DELETE_ERROR
}
