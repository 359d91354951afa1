/*
 * Mutable holder for a service's reserved number, integer status, id and error text, filled
 * through setters and read through getters, since no constructor sets them.
 */
package com.welbevia.mechanic.bus;

public class GetCurrentStatusBus {
    private String reservedNum;
    /**
     * Stays 0 until setServiceStatus runs, and the three string fields stay null until their
     * setters run.
     */
    private int serviceStatus;
    private String serviceId;
    private String error;
    public void setReservedNum(String reservedNum) {
        this.reservedNum = reservedNum;
    }
    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getReservedNum() {
        return reservedNum;
    }
    public int getServiceStatus() {
        return serviceStatus;
    }
    public String getServiceId() {
        return serviceId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
