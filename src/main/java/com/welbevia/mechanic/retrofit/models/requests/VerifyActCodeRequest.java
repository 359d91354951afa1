/*
 * Activation-code check body: the temporary user id and the code as ints, with the mobile number
 * and Firebase token as strings.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class VerifyActCodeRequest {

    @SerializedName(value = "temp_user_id")
    private int temp_user_id;
    @SerializedName(value = "mobile")
    private String mobile;
    @SerializedName(value = "activation_code")
    private int activation_code;
    @SerializedName(value = "firebase_token")
    private String firebase_token;

    /**
     * Parameters use camelCase names but are stored in the snake_case fields whose annotations set
     * the JSON keys.
     */
    public VerifyActCodeRequest(int tempUserId, String mobileNumber, int activationCode, String firebaseToken) {
        this.temp_user_id = tempUserId;
        this.mobile = mobileNumber;
        this.activation_code = activationCode;
        this.firebase_token = firebaseToken;
    }
}
