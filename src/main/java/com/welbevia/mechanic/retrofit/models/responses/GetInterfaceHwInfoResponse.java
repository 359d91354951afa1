/*
 * Adds hardware and software details of a diagnostic interface to the shared response fields.
 * These are the serial number, hardware type, owner type, the hardware, software, database and
 * boot versions, a last-edit date string, and day and trace counts. Each field reads from the
 * camelCase key in its annotation, and each getter returns its field unchanged.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class GetInterfaceHwInfoResponse extends EnhancedResponse {
    @SerializedName(value = "serialNumber")
    private String serialNumber;
    @SerializedName(value = "hardwareType")
    private String hardwareType;
    /**
     * ownerType is a primitive int, so a missing key reads as 0. The counters below are Integer
     * and read as null, so callers must null-check before unboxing them.
     */
    @SerializedName(value = "ownerType")
    private int ownerType;
    @SerializedName(value = "hardwareVersion")
    private String hardwareVersion;
    @SerializedName(value = "softwareVersion")
    private String softwareVersion;
    @SerializedName(value = "databaseVersion")
    private String databaseVersion;
    @SerializedName(value = "bootVersion")
    private String bootVersion;
    @SerializedName(value = "lastEditDate")
    private String lastEditDate;
    @SerializedName(value = "remainedDays")
    private Integer remaingDays;
    @SerializedName(value = "traceCount")
    private Integer traceCount;
    @SerializedName(value = "sentTraceCount")
    private Integer sentTraceCount;

    public GetInterfaceHwInfoResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getDatabaseVersion() {
        return databaseVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getLastEditDate() {
        return lastEditDate;
    }

    public Integer getRemaingDays() {
        return remaingDays;
    }

    public Integer getTraceCount() {
        return traceCount;
    }

    public Integer getSentTraceCount() {
        return sentTraceCount;
    }
}
