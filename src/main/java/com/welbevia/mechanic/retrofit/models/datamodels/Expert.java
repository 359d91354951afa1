/*
 * Holds a name, a description and a mobile number, each bound by Gson to a JSON key of the same
 * spelling, such as the camelCase mobileNumber.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Expert {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
