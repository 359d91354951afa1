/*
 * Sends the service ids as one string under the key service_ids, not as a list.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetServicesRequest {

    @SerializedName("service_ids")
    private String service_ids;

    public GetServicesRequest(String service_ids) {
        this.service_ids = service_ids;
    }
}
