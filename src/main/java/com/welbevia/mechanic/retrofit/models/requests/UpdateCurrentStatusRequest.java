/*
 * Body with one key, new_status, holding the requested status as a string.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class UpdateCurrentStatusRequest {
    String new_status;

    public UpdateCurrentStatusRequest(String new_status) {
        this.new_status = new_status;
    }
}
