/*
 * Explain response that nests the status and model output one level down under a data key, where
 * AiData holds them at the top level.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class AiExplainGetResponse extends EnhancedResponse {
    private AiExplainGetDataResponse data;

    public AiExplainGetResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public AiExplainGetDataResponse getData() {
        return data;
    }
}
