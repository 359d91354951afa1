/*
 * Empty result type passed to the disconnect-ECU callback; it holds no data.
 */
package com.galtatec.spd.operations.remote.disconnectEcu;

public class RemoteDisconnectEcuResponse {
}
