/*
 * Support-ticket body carrying the mobile number, a title, the interface's serial, software and
 * hardware versions and ECU id, reference and owner types, and a description. Each goes under the
 * exact key in its annotation, several of them mixed-case.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class SentTicketRequest {

    /**
     * The two error fields are never set by the constructor, so unless changed they are sent as
     * empty strings rather than left out.
     */
    @SerializedName(value = "fullErrorMsg")
    private String fullErrorMsg = "";

    @SerializedName(value = "errorSample")
    private String errorSample = "";

    @SerializedName(value = "mobileNumber")
    private String mobileNumber;

    @SerializedName(value = "ticketTitle")
    private String ticketTitle;

    @SerializedName(value = "Serial")
    private String Serial;

    @SerializedName(value = "SoftwareVersion")
    private String SoftwareVersion;

    @SerializedName(value = "HardwareVersion")
    private String HardwareVersion;

    @SerializedName(value = "ECUID")
    private String ECUID;

    @SerializedName(value = "refType")
    private String refType;

    @SerializedName(value = "ownerType")
    private String ownerType;

    @SerializedName(value = "descriptionText")
    private String descriptionText;

    public SentTicketRequest(String mobileNumber, String ticketTitle, String serial, String softwareVersion, String hardwareVersion, String ECUID, String refType, String ownerType, String descriptionText) {
        this.mobileNumber = mobileNumber;
        this.ticketTitle = ticketTitle;
        // The capitalised fields differ from their parameters only by case, so no this. is needed
        // here or for the two version fields below.
        Serial = serial;
        SoftwareVersion = softwareVersion;
        HardwareVersion = hardwareVersion;
        this.ECUID = ECUID;
        this.refType = refType;
        this.ownerType = ownerType;
        this.descriptionText = descriptionText;
    }
}
