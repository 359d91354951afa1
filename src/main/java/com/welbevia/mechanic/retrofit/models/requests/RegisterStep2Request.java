/*
 * Carries the second registration step's body as strings under the snake_case keys given by
 * @SerializedName. The body holds the mobile number, the service type, repair-shop details and one
 * opening-time string per weekday. The object is built once through its constructor and has no
 * getters, so Gson only reads it when it serialises the request.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterStep2Request {

    /**
     * The same mobile key appears in the step 3, 4 and 5 bodies, so each step's body names the
     * registering mobile.
     */
    @SerializedName(value = "mobile")
    private String mobile;

    @SerializedName(value = "service_type")
    private String service_type;

    @SerializedName(value = "repair_shop_name")
    private String repair_shop_name;

    @SerializedName(value = "repair_shop_manager")
    private String repair_shop_manager;

    /**
     * Capacity and mobile units are held as strings, not numbers, so they go out as JSON strings.
     */
    @SerializedName(value = "repair_shop_capacity")
    private String repair_shop_capacity;

    @SerializedName(value = "repair_shop_mobile_units")
    private String repair_shop_mobile_units;

    @SerializedName(value = "repair_shop_phone")
    private String repair_shop_phone;

    @SerializedName(value = "repair_shop_thu_st")
    private String repair_shop_thu_st;

    @SerializedName(value = "repair_shop_sun_st")
    private String repair_shop_sun_st;

    @SerializedName(value = "repair_shop_mon_st")
    private String repair_shop_mon_st;

    @SerializedName(value = "repair_shop_wed_st")
    private String repair_shop_wed_st;

    @SerializedName(value = "repair_shop_sat_st")
    private String repair_shop_sat_st;

    @SerializedName(value = "repair_shop_fri_st")
    private String repair_shop_fri_st;

    @SerializedName(value = "repair_shop_tue_st")
    private String repair_shop_tue_st;


    /**
     * Days are taken in Saturday-to-Friday order (sat, sun, mon, tue, wed, thu, fri) and each is
     * assigned to its field by name. Callers must pass the seven times in that order, because all
     * are plain strings and a swap compiles without complaint.
     */
    public RegisterStep2Request(String mobile, String service_type, String repair_shop_name, String repair_shop_manager, String repair_shop_capacity, String repair_shop_mobile_units, String repair_shop_phone, String repair_shop_sat_st, String repair_shop_sun_st, String repair_shop_mon_st, String repair_shop_tue_st, String repair_shop_wed_st, String repair_shop_thu_st, String repair_shop_fri_st) {

        this.mobile = mobile;
        this.service_type = service_type;
        this.repair_shop_name = repair_shop_name;
        this.repair_shop_manager = repair_shop_manager;
        this.repair_shop_capacity = repair_shop_capacity;
        this.repair_shop_mobile_units = repair_shop_mobile_units;
        this.repair_shop_phone = repair_shop_phone;
        this.repair_shop_thu_st = repair_shop_thu_st;
        this.repair_shop_sun_st = repair_shop_sun_st;
        this.repair_shop_mon_st = repair_shop_mon_st;
        this.repair_shop_wed_st = repair_shop_wed_st;
        this.repair_shop_sat_st = repair_shop_sat_st;
        this.repair_shop_fri_st = repair_shop_fri_st;
        this.repair_shop_tue_st = repair_shop_tue_st;
    }
}
