/*
 * Groups a system's components with its overall status and status colour. getComponents returns
 * the parsed list as is, so it is null when the key is missing, unlike Component.getValues, which
 * substitutes an empty map.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComponentSystem {
    @SerializedName(value = "components")
    private List<Component> components;
    @SerializedName(value = "overall_status")
    private String overallStatus;
    @SerializedName(value = "status_color")
    private String statusColor;

    public String getOverallStatus() {
        return overallStatus;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public List<Component> getComponents() {
        return components;
    }
}
