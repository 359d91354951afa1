package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Checks the sign-up code sent to a mobile number; unlike VerifyActCodeRequest it carries no temp
 * user id or push token.
 */
public class VerifyActCodeRegisterRequest {

    @SerializedName(value = "mobile")
    private String mobile;
    /**
     * Sent as a JSON number, so a typed code like "0123" goes out as 123.
     */
    @SerializedName(value = "activation_code")
    private int activation_code;

    public VerifyActCodeRegisterRequest(String mobileNumber, int activationCode) {
        this.mobile = mobileNumber;
        this.activation_code = activationCode;
    }
}
