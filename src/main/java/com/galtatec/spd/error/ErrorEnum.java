package com.galtatec.spd.error;

/**
 * Classifies an SPD Error by the operation that failed.
 */
public enum ErrorEnum {
    /**
     * Inserting a constant shifts the ordinal() of every constant after it.
     */
    ECU_CONNECT_ERROR,
    OPERATION_ERROR,
    PACKET_ANALYZE_ERROR,
    REQUEST_REMOTE_DIAG
}
