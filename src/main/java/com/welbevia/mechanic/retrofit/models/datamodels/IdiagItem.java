/*
 * Gson-mapped record linking a client and a mechanic. It holds each party's id and mobile, who
 * started and who ended the record, an access code, a status, two topic strings and a set of
 * timestamp strings. It nests a full IdiagClient under the key client and an EcuVehicle under the
 * key vehicle, so one parse yields the client profile and the vehicle details too. Fields are
 * private and read only through getters.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class IdiagItem {

    @SerializedName("id")
    private int id;

    @SerializedName("client_id")
    private int clientId;

    @SerializedName("mechanic_id")
    private int mechanicId;

    @SerializedName("client_mobile")
    private String clientMobile;

    @SerializedName("mechanic_mobile")
    private String mechanicMobile;

    /**
     * Boxed Integer, so an absent or null vehicle_id reads null, and a caller that unboxes it into
     * an int throws NullPointerException.
     */
    @SerializedName("vehicle_id")
    private Integer vehicleId;

    @SerializedName("started_by_type")
    private String startedByType;

    @SerializedName("started_by_id")
    private int startedById;

    @SerializedName("request_method")
    private String requestMethod;

    @SerializedName("access_code")
    private String accessCode;

    @SerializedName("status")
    private int status;

    @SerializedName("client_to_mechanic_topic")
    private String clientToMechanicTopic;

    @SerializedName("mechanic_to_client_topic")
    private String mechanicToClientTopic;

    @SerializedName("accepted_at")
    private String acceptedAt;

    @SerializedName("client_connected_at")
    private String clientConnectedAt;

    @SerializedName("mechanic_connected_at")
    private String mechanicConnectedAt;

    /**
     * Timestamps stay raw strings, and ended_at, accepted_at and the two connection times read
     * null until the JSON carries them.
     */
    @SerializedName("ended_at")
    private String endedAt;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("ended_by_type")
    private String endedByType;

    /**
     * Boxed Integer like vehicleId, so ended_by_id reads null when absent, while the primitive
     * startedById reads 0 when missing.
     */
    @SerializedName("ended_by_id")
    private Integer endedById;

    @SerializedName("end_reason")
    private String endReason;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Nested IdiagClient parsed in the same pass; it reads null when the key is missing, so guard
     * it before calling its getters.
     */
    @SerializedName("client")
    private IdiagClient client;

    /**
     * The Java field is ecuVehicle but the JSON key is vehicle, so keep the annotation when
     * renaming the field.
     */
    @SerializedName("vehicle")
    private EcuVehicle ecuVehicle;

    @SerializedName("device_serial")
    private String deviceSerial;

    public int getId() {
        return id;
    }

    public int getClientId() {
        return clientId;
    }

    public int getMechanicId() {
        return mechanicId;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public String getMechanicMobile() {
        return mechanicMobile;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getStartedByType() {
        return startedByType;
    }

    public int getStartedById() {
        return startedById;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public int getStatus() {
        return status;
    }

    public String getClientToMechanicTopic() {
        return clientToMechanicTopic;
    }

    public String getMechanicToClientTopic() {
        return mechanicToClientTopic;
    }

    public String getAcceptedAt() {
        return acceptedAt;
    }

    public String getClientConnectedAt() {
        return clientConnectedAt;
    }

    public String getMechanicConnectedAt() {
        return mechanicConnectedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getEndedByType() {
        return endedByType;
    }

    public Integer getEndedById() {
        return endedById;
    }

    public String getEndReason() {
        return endReason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public IdiagClient getClient() {
        return client;
    }

    public EcuVehicle getEcuVehicle() {
        return ecuVehicle;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
