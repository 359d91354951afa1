/*
 * Response to activation-code verification during registration, adding only the mobile string,
 * read from the "mobile" key, to the inherited success, message and status.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyActCodeRegisterResponseModel extends EnhancedResponse {


    public VerifyActCodeRegisterResponseModel(boolean success, String message, int status) {
        super(success, message, status);
    }


    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
