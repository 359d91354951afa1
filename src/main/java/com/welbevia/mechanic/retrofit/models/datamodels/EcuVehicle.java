/*
 * Maps a vehicle record through Gson, binding snake_case JSON keys to camelCase fields with
 * @SerializedName. Brand and model arrive as nested objects, the ECU ids as one string, and
 * ownership as a boolean. The ecus list carries no annotation and is the only field with a setter,
 * so it can be attached after parsing. By default Gson still maps that list by its field name.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;
import com.galtatec.hardware.rayan.AutoDetection.EcuDataModel;

import java.util.ArrayList;

public class EcuVehicle {

    @SerializedName("id")
    private int id;

    @SerializedName("vehicle_tag")
    private String vehicleTag;

    @SerializedName("car_brand")
    private Brand carBrand;

    @SerializedName("car_model")
    private Model carModel;

    @SerializedName("year")
    private String year;

    @SerializedName("vehicle_type")
    private int vehicleType;

    @SerializedName("ecu_ids")
    private String ecuIds;

    @SerializedName("is_owner")
    private boolean isOwner;

    @SerializedName("nick_name")
    private String vehicleNickname;

    /**
     * Boxed Integer, so an absent general_support stays null rather than 0, and unboxing it into
     * an int throws NullPointerException.
     */
    @SerializedName("general_support")
    private Integer generalSupport;

    private ArrayList<EcuDataModel> ecus;

    public int getId() {
        return id;
    }

    public String getEcuIds() {
        return ecuIds;
    }

    public String getVehicleTag() {
        return vehicleTag;
    }

    public ArrayList<EcuDataModel> getEcus() {
        return ecus;
    }

    public void setEcus(ArrayList<EcuDataModel> ecus) {
        this.ecus = ecus;
    }

    public Brand getCarBrand() {
        return carBrand;
    }

    public Model getCarModel() {
        return carModel;
    }

    public Integer getGeneralSupport() {
        return generalSupport;
    }

    public String getYear() {
        return year;
    }

    public String getVehicleNickname() {
        return vehicleNickname;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
