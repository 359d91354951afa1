/*
 * Empty result type for RESET_ECU callbacks; it carries no data.
 */
package com.galtatec.spd.operations.remote.resetEcu;

public class RemoteResetEcuResponse {
}
