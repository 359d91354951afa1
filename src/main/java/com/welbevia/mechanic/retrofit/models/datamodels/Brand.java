package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle's car brand, as EcuVehicle carries it.
 */
public class Brand {
    /**
     * Gson fills the fields by their serialized names, so no setters are needed.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
