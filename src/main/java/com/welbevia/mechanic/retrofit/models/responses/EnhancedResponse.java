package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every main-API reply: whether it succeeded, the server's message and its
 * status code. GeneralCallback2 also builds one on the client side, with status -1.
 */
public class EnhancedResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;

    /**
     * Subclasses pass through here. When parsing, Gson fills the fields from the success, message
     * and status keys.
     */
    public EnhancedResponse(boolean success, String message, int status) {
        this.success = success;
        this.message = message;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
