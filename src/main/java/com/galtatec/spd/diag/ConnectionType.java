/*
 * The four line kinds a Connection can assign to a pin.
 */
package com.galtatec.spd.diag;

public enum ConnectionType {
    CANH,
    CANL,
    KLINE,
    LLINE
}
