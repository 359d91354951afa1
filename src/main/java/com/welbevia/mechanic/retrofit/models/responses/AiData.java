/*
 * Adds an AI result to the shared response fields: the model's structured response, a request id,
 * a cached flag, the request's status text and a type string. Gson fills these from their
 * snake_case keys, and the constructor only forwards the shared fields to the parent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class AiData extends EnhancedResponse {
    @SerializedName(value = "response")
    private LLMResponse response;

    @SerializedName(value = "request_id")
    private String requestId;

    @SerializedName(value = "cached")
    private boolean cached;

    @SerializedName(value = "request_status")
    private String requestStatus;

    @SerializedName(value = "type")
    private String type;

    public AiData(boolean success, String message, int status) {
        super(success, message, status);
    }


    public String getType() {
        return type;
    }

    public LLMResponse getResponse() {
        return response;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isCached() {
        return cached;
    }

    public String getRequestStatus()
    {
        return requestStatus;
    }
}
