package com.galtatec.hardware.operations.offlineecu;

/**
 * Empty result type for SET_ECU_NOT_OFFLINE callbacks. Success carries no data.
 */
public class SetEcuNotOfflineResponse {
}
