/*
 * Response to mobile-number verification, adding a user id, registration step, inactive type, body
 * text and support number to the inherited success, message and status.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyMobileResponseModel extends EnhancedResponse {


    public VerifyMobileResponseModel(boolean success, String message, int status) {
        super(success, message, status);
    }

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * The three int fields default to 0 when their keys are absent, so a real 0 cannot be told
     * apart from a missing value.
     */
    @Expose
    @SerializedName("register_step")
    private int register_step;

    @Expose
    @SerializedName("inactive_type")
    private int inactive_type;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("support_number")
    private String support_number;

    /**
     * Delegates unchanged to EnhancedResponse.getStatus.
     */
    @Override
    public int getStatus() {
        return super.getStatus();
    }

    public int getUserId() {
        return userId;
    }

    public int getInactive_type() {
        return inactive_type;
    }

    public String getBody() {
        return body;
    }

    public String getSupport_number() {
        return support_number;
    }

    public int getRegister_step() {
        return register_step;
    }

}
