/*
 * Read-only record of nine request values: a request id, a user id, car brand and model strings, a
 * description, an error code, and model, provider and user type strings. No constructor or setter
 * assigns them, so each string stays null and user_id stays 0 unless the private fields are filled
 * from outside the class.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class AiExplainPayloadDataModel {
    private String request_id;
    /**
     * The only non-string field, so a missing value reads as 0, not null, and 0 cannot be told
     * apart from an absent id.
     */
    private int user_id;
    private String car_brand_str;
    private String car_model_str;
    private String description;
    private String error_code;
    private String model;
    private String provider;
    private String user_type;

    public String getRequest_id() {
        return request_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCar_brand_str() {
        return car_brand_str;
    }

    public String getCar_model_str() {
        return car_model_str;
    }

    public String getDescription() {
        return description;
    }

    public String getError_code() {
        return error_code;
    }

    public String getModel() {
        return model;
    }

    public String getProvider() {
        return provider;
    }

    public String getUser_type() {
        return user_type;
    }
}
