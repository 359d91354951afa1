/*
 * Wraps a model's name, returning null when no name was set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class VehicleModelDataModel {
    String name;

    public String getName() {
        return name;
    }
}
