/*
 * Response that adds a single explanation string, read from the explanation key, to the shared
 * response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class AiResponse extends EnhancedResponse {


    @SerializedName(value = "explanation")
    private String explanation;

    public AiResponse(boolean success, String message, int status) {
        super(success, message, status);
    }


    public String getExplanation() {
        return explanation;
    }
}
