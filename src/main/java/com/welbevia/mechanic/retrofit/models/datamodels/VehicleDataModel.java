/*
 * Describes a vehicle by tag, with its brand and model held twice: as plain strings and as nested
 * objects that carry a name.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class VehicleDataModel {
    String vehicle_tag;
    String car_brand;
    String car_model;
    VehicleBrandDataModel brand;
    VehicleModelDataModel model;

    public String getVehicle_tag() {
        return vehicle_tag;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_model() {
        return car_model;
    }

    /**
     * Returns the nested object as is, so a null brand reaches the caller unchanged.
     */
    public VehicleBrandDataModel getBrand() {
        return brand;
    }

    public VehicleModelDataModel getModel() {
        return model;
    }
}
