package com.welbevia.mechanic.bus;

/**
 * State of the MQTT link ("connection_success", "connection_failed", "connection_lost",
 * "publish_success", "publish_error") with an optional text, such as the failure message.
 */
public class MqttStatusEvent {
    private String status;
    private String string;

    public String getStatus() {
        return status;
    }

    /**
     * Expected to be one of the status strings listed above; nothing here checks the value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getString() {
        return string;
    }

    /**
     * Optional; stays null unless set.
     */
    public void setString(String string) {
        this.string = string;
    }
}
