package com.galtatec.hardware.operations.fault;

/**
 * Empty result type for ERRASE_FAULT callbacks. Success carries no data.
 */
public class EraseFaultResponse {
}
