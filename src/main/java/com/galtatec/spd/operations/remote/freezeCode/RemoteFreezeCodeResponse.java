/*
 * Empty result type for the freeze-code callback, holding no data.
 */
package com.galtatec.spd.operations.remote.freezeCode;

public class RemoteFreezeCodeResponse {
}
