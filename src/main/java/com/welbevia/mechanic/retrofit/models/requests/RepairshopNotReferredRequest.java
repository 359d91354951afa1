/*
 * Body that carries a single service_id, sent as a JSON string.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RepairshopNotReferredRequest {

    @SerializedName(value = "service_id")
    private String service_id;


    public RepairshopNotReferredRequest(String service_id) {
        this.service_id = service_id;
    }
}
