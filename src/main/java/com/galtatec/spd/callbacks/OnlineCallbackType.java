package com.galtatec.spd.callbacks;

/**
 * Lists the operation kinds a callback can report, from starting remote diagnosis and ECU access
 * to fault and variable reads.
 */
public enum OnlineCallbackType {
    REQUEST_REMOTE_DIAG,
    CONNECT_ECU,
    GET_COMMANDS,
    READ_FAULTS,
    ERASE_FAULT,
    DISCONNECT_ECU,
    READ_VARIABLE,
    AUTO_DETECTION,
    GENERAL_OBD,
    GENERAL_OBD_CHOOSE_ECU,
    READ_ALL_FAULTS,
    READ_FREEZE_CODE,
    FINISH_REMOTE_DIAG,
    RESET_ECU,
}
