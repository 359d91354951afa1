/*
 * Asks to change a service's pay value; both the service id and the new value travel as strings
 * under service_id and new_value.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class ChangePayValueRequest {

    @SerializedName("service_id")
    private String service_id;
    @SerializedName("new_value")
    private String new_value;

    public ChangePayValueRequest(String service_id, String new_value) {
        this.service_id = service_id;
        this.new_value = new_value;
    }
}
