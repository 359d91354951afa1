/*
 * Sends the acceptable cars as a single string under the key acceptable_cars, not as a list.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditStep4Request {

    @SerializedName("acceptable_cars")
    private String acceptable_cars;

    public EditStep4Request(String acceptable_cars) {
        this.acceptable_cars = acceptable_cars;
    }
}
