package com.galtatec.hardware.operations.offlineecu;

/**
 * Empty result type for SET_ECU_OFFLINE callbacks. Success carries no data.
 */
public class SetEcuOfflineResponse {
}
