/*
 * Single-fault counterpart of AiExplainMultiPostRequest: one code and description with the user
 * type and car names. The field faultCode is sent under the JSON key error_code, not fault_code.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class AiExplainPostRequest {
    @SerializedName("user_type")
    private String userType;
    @SerializedName("error_code")
    private String faultCode;
    @SerializedName("description")
    private String description;
    @SerializedName("car_brand_str")
    private String carBrandStr;
    @SerializedName("car_model_str")
    private String carModelStr;

    /**
     * Argument order is user type, code, description, brand, model; all are Strings, so a
     * misordered call still compiles.
     */
    public AiExplainPostRequest(String userType, String faultCode, String description, String carBrandStr, String carModelStr) {
        this.userType = userType;
        this.faultCode = faultCode;
        this.description = description;
        this.carBrandStr = carBrandStr;
        this.carModelStr = carModelStr;
    }
}
