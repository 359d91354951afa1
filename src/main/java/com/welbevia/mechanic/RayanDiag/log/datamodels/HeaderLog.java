/*
 * Carries a log file's header: timestamp text, device serial, ECU id and the ECU name in English
 * and Farsi, all readable only through getters.
 */
package com.welbevia.mechanic.RayanDiag.log.datamodels;

public class HeaderLog {
    private String timestamp;
    private String deviceSN;
    private int ecuId;
    private String ecuNameEN;
    private String ecuNameFA;

    public int getEcuId() {
        return ecuId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEcuNameEN() {
        return ecuNameEN;
    }

    public String getEcuNameFA() {
        return ecuNameFA;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
