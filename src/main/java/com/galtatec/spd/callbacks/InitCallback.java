/*
 * Receives one call when the service connects and another when it disconnects.
 */
package com.galtatec.spd.callbacks;

public interface InitCallback {
    void onServiceConnect();
    void onServiceDisconnect();
}
