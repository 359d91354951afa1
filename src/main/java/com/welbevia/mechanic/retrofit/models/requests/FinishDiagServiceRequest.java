/*
 * Marks a diagnostic service finished using an integer service id and type; the constructor takes
 * the id first, the reverse of the field order.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class FinishDiagServiceRequest {

    @SerializedName("service_type")
    private int service_type;
    @SerializedName("service_id")
    private int service_id;

    public FinishDiagServiceRequest(int service_id, int service_type) {
        this.service_type = service_type;
        this.service_id = service_id;
    }
}
