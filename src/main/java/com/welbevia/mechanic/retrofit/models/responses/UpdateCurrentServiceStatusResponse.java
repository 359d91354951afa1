/*
 * Response carrying the inherited success, message and status plus a channel_name string filled
 * only by JSON mapping.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class UpdateCurrentServiceStatusResponse extends EnhancedResponse {


    String channel_name;
    public UpdateCurrentServiceStatusResponse(boolean success, String message, int status) {
        super(success, message, status);
    }


    public String getChannel_name() {
        return channel_name;
    }
}
