/*
 * Inner data of an explain lookup: the request's status string and the model response, keyed by
 * the field names.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class AiExplainGetDataResponse {
    private String request_status;
    private LLMResponse response;

    public String getRequest_status() {
        return request_status;
    }

    public LLMResponse getResponse() {
        return response;
    }
}
