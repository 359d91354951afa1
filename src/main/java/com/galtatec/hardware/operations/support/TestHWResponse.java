package com.galtatec.hardware.operations.support;

/**
 * Empty result type for TEST_HW and TEST_MEMORY callbacks. Success carries no data.
 */
public class TestHWResponse {
}
