/*
 * Response that adds a password, read from the password key, to the shared response fields; its
 * getter is named getMqtt_password.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetMqttOtpResponse extends EnhancedResponse {

    String password;

    public GetMqttOtpResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public String getMqtt_password() {
        return password;
    }
}
