/*
 * Extends EnhancedResponse with three string fields, job_id, request_id and request_status. The
 * constructor only forwards success, message and status to the parent. The class never assigns the
 * three string fields, so they stay null unless filled from outside it.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;

public class AiExplainNormalResponse extends EnhancedResponse {

    private String job_id;
    private String request_id;
    private String request_status;

    public AiExplainNormalResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public String getJob_id() {
        return job_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRequest_status() {
        return request_status;
    }
}
