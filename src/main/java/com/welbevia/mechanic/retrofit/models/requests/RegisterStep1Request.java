/*
 * First registration request: mobile, name, national code, home address, state, city, a type and a
 * firebase token, plus an optional viral code. The constructor fills every field except
 * viral_code, which only setViral_code assigns.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterStep1Request {

    @SerializedName("viral_code")
    private String viral_code;
    @SerializedName("mobile")
    private String mobile;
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

    @SerializedName("type")
    private String type;
    @SerializedName("firebase_token")
    private String firebase_token;

    /**
     * All eight parameters are Strings taken in this order, so a swapped pair such as state and
     * city still compiles.
     */
    public RegisterStep1Request(String mobile, String name, String national_code, String home_address, String state, String city, String type, String firebase_token) {
        this.mobile = mobile;
        this.name = name;
        this.national_code = national_code;
        this.home_address = home_address;
        this.state = state;
        this.city = city;
        this.type = type;
        this.firebase_token = firebase_token;
    }

    /**
     * Call this before the request is serialized; otherwise viral_code is still null when sent.
     */
    public void setViral_code(String viral_code) {
        this.viral_code = viral_code;
    }
}
