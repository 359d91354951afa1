/*
 * One assessed component: its name, a status with a display colour, an expected range, assessment
 * text and a map of named readings.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Component {
    /**
     * The JSON key is name, but the field and its getter are called component.
     */
    @SerializedName(value = "name")
    private String component;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "status_color")
    private String statusColor;
    @SerializedName(value = "expected_range")
    private String expectedRange;
    @SerializedName(value = "assessment")
    private String assessment;
    @SerializedName(value = "values")
    private Map<String, String> values;

    public String getComponent() {
        return component;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getExpectedRange() {
        return expectedRange;
    }

    public String getAssessment() {
        return assessment;
    }

    /**
     * Never returns null. A missing map yields a fresh empty HashMap that is not stored, so edits
     * to it are lost. Otherwise null readings are replaced with "-" in place, changing the stored
     * map: {rpm: null, temp: "90"} becomes {rpm: "-", temp: "90"}.
     */
    public Map<String, String> getValues() {
        if (this.values == null)
            return new HashMap<>();
        else {
            this.values.replaceAll((k, v) -> v == null ? "-" : v);
            return this.values;
        }
    }
}
