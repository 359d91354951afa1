/*
 * Body for the third registration step: the shop's location as city, state, address, neighbourhood
 * and a longitude/latitude pair, all strings, sent with the same mobile key as the other steps.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterStep3Request {

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "state")
    private String state;

    @SerializedName(value = "address")
    private String address;

    @SerializedName(value = "neighbourhood")
    private String neighbourhood;

    @SerializedName(value = "add_long")
    private String add_long;

    @SerializedName(value = "add_lat")
    private String add_lat;

    @SerializedName(value = "mobile")
    private String mobile;

    /**
     * Parameter order is mobile, lat, long, then the address parts from neighbourhood up to city.
     * Both coordinates are strings, so swapping lat and long still compiles.
     */
    public RegisterStep3Request(String mobile, String add_lat, String add_long, String neighbourhood, String address, String state, String city) {
        this.city = city;
        this.state = state;
        this.address = address;
        this.neighbourhood = neighbourhood;
        this.add_long = add_long;
        this.add_lat = add_lat;
        this.mobile = mobile;
    }
}
