/*
 * Gson body for the socket event in which a mechanic cancels a service: two strings, each read and
 * written under its snake_case JSON key.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the socket "cancelServiceByMechanic" event: who cancels which service.
 */
public class datamodelSocketCancelServiceByMechanic {

    /**
     * The key matches the field name, so renaming the field keeps the same wire key.
     */
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("service_id")
    private String service_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
