package com.galtatec.hardware.operations.update;

/**
 * Empty result type for UPDATE callbacks. Success carries no data.
 */
public class UpdateResponse {
}
