/*
 * Asks for an explanation of several fault codes at once, each an AiMultiFaultDataModel pairing
 * code and description, along with the user type and car names as strings. JSON keys come from
 * @SerializedName, so the Java names differ from user_type, car_brand_str and car_model_str.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiExplainMultiPostRequest {

    @SerializedName("user_type")
    private String userType;
    @SerializedName("codes")
    private List<AiMultiFaultDataModel> codes;
    @SerializedName("car_brand_str")
    private String carBrandStr;
    @SerializedName("car_model_str")
    private String carModelStr;

    public AiExplainMultiPostRequest(String userType, List<AiMultiFaultDataModel> codes, String carBrandStr, String carModelStr) {
        this.userType = userType;
        this.codes = codes;
        this.carBrandStr = carBrandStr;
        this.carModelStr = carModelStr;
    }
}
