package com.galtatec.hardware.operations.support;

/**
 * Empty result type for CLEAN_RDIP_MEMORY callbacks. Success carries no data.
 */
public class CleanRdipResponse {
}
