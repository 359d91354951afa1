package com.welbevia.mechanic.rayanActivation.stepOne.EcuConnectionFragmentUtils;

import java.util.List;

/**
 * Answer of the legacy command "get_client_activated_ecus": success is 1 when the request
 * succeeded, and items are the ECUs activated for the driver, each with the serial of the device
 * it was activated on.
 */
public class datamodelEcuConnection {

    /**
     * Compare against 1; any other value means the request failed.
     */
    private int success;
    /**
     * The class never assigns this; it is null unless filled from outside.
     */
    private List<Items> items;

    public int getSuccess() {
        return success;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private long ecu_id;
        private String ecu_name;
        private String device_serial;

        public long getEcu_id() {
            return ecu_id;
        }

        public String getEcu_name() {
            return ecu_name;
        }

        public String getDevice_serial() {
            return device_serial;
        }
    }
}
