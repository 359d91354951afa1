/*
 * Holds one device's id, address, serial, time stamp, reported ECU id list and an active ECU id.
 */
package com.welbevia.mechanic.rdip.adapters;

import java.util.ArrayList;

public class RdipDevice {
    /**
     * Public with no accessors, so callers read and write it directly.
     */
    public int id;
    public String deviceAddress;
    public String deviceSerial;
    private int activeEcuId;
    public int timeStamp;
    /**
     * Null until setEcuIds is called. The getter returns the same list object, so changes made
     * through it show here.
     */
    public ArrayList<Integer> ecuIds;

    public int getActiveEcuId() {
        return activeEcuId;
    }

    public void setActiveEcuId(int activeEcuId) {
        this.activeEcuId = activeEcuId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public ArrayList<Integer> getEcuIds() {
        return ecuIds;
    }

    public void setEcuIds(ArrayList<Integer> ecuIds) {
        this.ecuIds = ecuIds;
    }
}
