package com.galtatec.hardware.service;

import android.content.Context;

/**
 * The byte link between SerialService and an RDIP device: BleTransport (Bluetooth LE) by default,
 * or a device stand-in set with SerialService.setTransport. Listener calls may come on any thread.
 */
public interface Transport {

    /**
     * Handlers that touch views or unsynchronized state must pass their work to the right thread
     * themselves.
     */
    interface Listener {
        void onConnected();

        /**
         * A chunk as received; frames may be split over chunks or share one.
         */
        void onReceived(byte[] data);

        void onDisconnected();
    }

    void connect(Context context, String address, Listener listener);

    void write(byte[] frame);

    void disconnect();
}
