/*
 * Profile edit for identity and location: name, national code, home address, state and city, all
 * strings. The constructor takes them in declaration order, and @SerializedName keeps the JSON
 * keys equal to the field names.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditStep1Request {

    @SerializedName("name")
    private String name;
    @SerializedName("national_code")
    private String national_code;
    @SerializedName("home_address")
    private String home_address;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;

    public EditStep1Request(String name, String national_code, String home_address, String state, String city) {
        this.name = name;
        this.national_code = national_code;
        this.home_address = home_address;
        this.state = state;
        this.city = city;
    }
}
