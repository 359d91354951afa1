/*
 * Gson-mapped client account holding identity, contact, balance, an MQTT username, licence,
 * location and audit fields, each bound to a snake_case JSON key through @SerializedName. Every
 * field is private and read only through its matching getter. Dates such as register_date, the
 * licence dates, created_at and updated_at stay strings, so no parsing or time-zone handling
 * happens here. The int fields id, balance, module_state and status default to 0 when their keys
 * are missing, so 0 cannot be told apart from an absent value.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class IdiagClient {

    @SerializedName("id")
    private int id;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    /**
     * The balance is an int, so a value with a fraction or outside the int range fails to
     * deserialize instead of being rounded.
     */
    @SerializedName("balance")
    private int balance;

    @SerializedName("guid")
    private String guid;

    @SerializedName("ui")
    private String ui;

    /**
     * The JSON key mqtt_username differs from the field spelling. Renaming the Java field keeps
     * parsing intact, while editing the annotation string changes which key is read.
     */
    @SerializedName("mqtt_username")
    private String mqttUsername;

    @SerializedName("rted_serial_number")
    private String rtedSerialNumber;

    @SerializedName("national_code")
    private String nationalCode;

    @SerializedName("license_code")
    private String licenseCode;

    @SerializedName("license_valid_date")
    private String licenseValidDate;

    @SerializedName("license_issue_date")
    private String licenseIssueDate;

    @SerializedName("viral_code")
    private String viralCode;

    @SerializedName("state")
    private String state;

    @SerializedName("city")
    private String city;

    @SerializedName("profile_img")
    private String profileImg;

    @SerializedName("register_date")
    private String registerDate;

    @SerializedName("module_state")
    private int moduleState;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("status")
    private int status;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getBalance() {
        return balance;
    }

    public String getGuid() {
        return guid;
    }

    public String getUi() {
        return ui;
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public String getRtedSerialNumber() {
        return rtedSerialNumber;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public String getLicenseValidDate() {
        return licenseValidDate;
    }

    public String getLicenseIssueDate() {
        return licenseIssueDate;
    }

    public String getViralCode() {
        return viralCode;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getModuleState() {
        return moduleState;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getStatus() {
        return status;
    }
}
