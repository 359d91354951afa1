/*
 * Body for the fourth registration step: the mobile number plus the accepted cars packed into one
 * string under acceptable_cars.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterStep4Request {

    @SerializedName(value = "acceptable_cars")
    private String acceptable_cars;

    @SerializedName(value = "mobile")
    private String mobile;

    public RegisterStep4Request(String mobile, String acceptable_cars) {
        this.mobile = mobile;
        this.acceptable_cars = acceptable_cars;
    }
}
