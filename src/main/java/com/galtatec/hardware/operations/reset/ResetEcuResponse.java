package com.galtatec.hardware.operations.reset;

/**
 * Empty result type for RESET_ECU callbacks. Success carries no data.
 */
public class ResetEcuResponse {
}
