/*
 * Top-level wrapper whose single field receives the vehicle_health_report object; its getter
 * returns null when that key is missing.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class VehicleHealthResult {

    @SerializedName("vehicle_health_report")
    private VehicleHealthReport vehicleHealthReport;

    public VehicleHealthReport getVehicleHealthReport() {
        return vehicleHealthReport;
    }
}
