/*
 * Request body with a service id and a text body; @SerializedName fixes the JSON keys to
 * service_id and body.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class AcceptRepairShopTurnRequest {

    @SerializedName("service_id")
    private int service_id;
    @SerializedName("body")
    private String body;

    public AcceptRepairShopTurnRequest(int service_id, String body) {
        this.service_id = service_id;
        this.body = body;
    }
}
