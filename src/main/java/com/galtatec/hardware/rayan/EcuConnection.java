package com.galtatec.hardware.rayan;

/**
 * ECU link state of the device: FALSE until a connect is sent, PENDING while it runs, TRUE once
 * the device reports the ECU connected.
 */
public enum EcuConnection {
    FALSE,
    /**
     * Set while a connect is in flight, before the device reports the result.
     */
    PENDING,
    TRUE
}
