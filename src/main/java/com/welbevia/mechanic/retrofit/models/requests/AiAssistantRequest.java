/*
 * Mutable holder for an AI assistant query: the car brand and model both as numeric ids and as
 * strings, plus codes and descriptions as single strings. It is built with the no-argument
 * constructor and filled through setters; any field left unset keeps 0 or null.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class AiAssistantRequest {

    /**
     * The numeric ids and the string names are independent; setting one does not update the other.
     */
    private int car_brand;
    private int car_model;
    private String car_brand_str;
    private String car_model_str;
    private String codes;
    private String descriptions;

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

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }
}
