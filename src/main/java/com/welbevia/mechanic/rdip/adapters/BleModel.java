package com.welbevia.mechanic.rdip.adapters;

import java.util.Objects;

/**
 * One BLE device found by the scan. Two models are equal when their addresses are, so a device
 * reported many times is listed once.
 */
public class BleModel {
    /**
     * Only address takes part in equals and hashCode; name, connected and statusTxt do not. Two
     * models with a null address are equal.
     */
    private String name;
    /**
     * There is no setter, so the hash stays fixed while the model sits in a set.
     */
    private String address;
    private boolean connected;
    private String statusTxt = "";

    public BleModel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleModel)) return false;
        return Objects.equals(address, ((BleModel) o).address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }
}
