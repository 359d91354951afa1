/*
 * Identifies one service by its id, sent as a string under service_id.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetServiceInfoRequest {

    @SerializedName("service_id")
    private String service_id;

    public GetServiceInfoRequest(String service_id) {
        this.service_id = service_id;
    }
}
