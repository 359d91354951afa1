/*
 * Gson maps a vehicle health JSON object onto five ComponentSystem sections and a Summary, using
 * the snake_case keys in the annotations, and VehicleHealthResult holds it under
 * vehicle_health_report.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class VehicleHealthReport {
    @SerializedName("breathing_system")
    private ComponentSystem breathingSystem;

    @SerializedName("fuel_system")
    private ComponentSystem fuelSystem;

    @SerializedName("cooling_system")
    private ComponentSystem coolingSystem;

    @SerializedName("ignition_system")
    private ComponentSystem ignitionSystem;

    @SerializedName("emission_system")
    private ComponentSystem emissionSystem;

    @SerializedName("summary")
    private Summary summary;

    /**
     * Getters return fields exactly as mapped, so any key absent from the JSON leaves its getter
     * returning null and callers must check.
     */
    public ComponentSystem getBreathingSystem() {
        return breathingSystem;
    }

    public ComponentSystem getFuelSystem() {
        return fuelSystem;
    }

    public ComponentSystem getCoolingSystem() {
        return coolingSystem;
    }

    public ComponentSystem getIgnitionSystem() {
        return ignitionSystem;
    }

    public ComponentSystem getEmissionSystem() {
        return emissionSystem;
    }

    public Summary getSummary() {
        return summary;
    }
}
