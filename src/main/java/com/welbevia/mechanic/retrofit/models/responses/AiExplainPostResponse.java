/*
 * Reply to starting an explain request, added to the shared response fields. It holds a request
 * id, a payload, and a stream token and URL, each keyed by its field name.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainPayloadDataModel;

public class AiExplainPostResponse extends EnhancedResponse {

    private String request_id;
    private AiExplainPayloadDataModel payload;
    private String stream_token;
    private String stream_url;

    public AiExplainPostResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public String getRequest_id() {
        return request_id;
    }

    /**
     * These two overrides only delegate to the parent, so the status and message returned are
     * exactly the parent's.
     */
    @Override
    public int getStatus() {
        return super.getStatus();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public AiExplainPayloadDataModel getPayload() {
        return payload;
    }

    public String getStream_token() {
        return stream_token;
    }

    public String getStream_url() {
        return stream_url;
    }
}
