/*
 * Three-valued connection flag with Pending between False and True.
 */
package com.welbevia.mechanic.rayanActivation.BLE;

public enum  BluetoothConnection {
    False,
    Pending,
    True
}
