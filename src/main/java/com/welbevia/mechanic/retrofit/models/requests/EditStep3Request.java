/*
 * Edits the shop's location: city, state, street address, neighbourhood and coordinates, all as
 * strings, with the coordinates sent under add_lat and add_long.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditStep3Request {

    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("address")
    private String address;
    @SerializedName("neighbourhood")
    private String neighbourhood;
    @SerializedName("add_long")
    private String add_long;
    @SerializedName("add_lat")
    private String add_lat;

    /**
     * Arguments run latitude, longitude, neighbourhood, address, state, city, which is the reverse
     * of the field order; latitude comes before longitude.
     */
    public EditStep3Request(String add_lat, String add_long, String neighbourhood, String address, String state, String city) {
        this.city = city;
        this.state = state;
        this.address = address;
        this.neighbourhood = neighbourhood;
        this.add_long = add_long;
        this.add_lat = add_lat;
    }
}
