/*
 * Query body pairing an error code and description with the car's brand and model, each given both
 * as a numeric id and as text. Only the code has an explicit key; the other fields go out under
 * their Java names with Gson's default naming. Unlike most request bodies here it has a getter and
 * setter for every field, so a caller can change it after construction.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class SearchAiRequest {

    /**
     * The field is named code in Java but is written under the JSON key error_code.
     */
    @SerializedName(value = "error_code")
    private String code;

    private String description;

    private int car_brand;

    private int car_model;

    private String car_brand_str;

    private String car_model_str;

    public SearchAiRequest(String code, String description, int car_brand, int car_model, String car_brand_str, String car_model_str) {
        this.code = code;
        this.description = description;
        this.car_brand = car_brand;
        this.car_model = car_model;
        this.car_brand_str = car_brand_str;
        this.car_model_str = car_model_str;
    }

    public int getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(int car_brand) {
        this.car_brand = car_brand;
    }

    public int getCar_model() {
        return car_model;
    }

    public void setCar_model(int car_model) {
        this.car_model = car_model;
    }

    public String getCar_brand_str() {
        return car_brand_str;
    }

    public void setCar_brand_str(String car_brand_str) {
        this.car_brand_str = car_brand_str;
    }

    public String getCar_model_str() {
        return car_model_str;
    }

    public void setCar_model_str(String car_model_str) {
        this.car_model_str = car_model_str;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
