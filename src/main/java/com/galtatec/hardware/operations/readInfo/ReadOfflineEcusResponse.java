package com.galtatec.hardware.operations.readInfo;

/**
 * Result type for READ_OFFLINE_ECUS callbacks.
 */
public class ReadOfflineEcusResponse {
}
