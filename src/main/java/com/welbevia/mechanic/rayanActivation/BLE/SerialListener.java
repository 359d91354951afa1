/*
 * Callbacks a serial link uses to report connection, incoming bytes and errors.
 */
package com.welbevia.mechanic.rayanActivation.BLE;

public interface SerialListener {


    void onSerialConnect ();

    void onSerialConnectError (Exception e);

    void onSerialData(byte[] data);

    void onSerialIoError (Exception e);

}
