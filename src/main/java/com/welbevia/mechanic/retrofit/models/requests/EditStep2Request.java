/*
 * Edits the service type and repair shop details, including name, manager, capacity, mobile units,
 * phone and one string per weekday. The seven day fields use the same JSON keys as the day fields
 * of EditWeekHoursRequest.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditStep2Request {

    @SerializedName("service_type")
    private String service_type;
    @SerializedName("repair_shop_name")
    private String repair_shop_name;
    @SerializedName("repair_shop_manager")
    private String repair_shop_manager;
    /**
     * Capacity and mobile units are strings here, so any number is sent as text.
     */
    @SerializedName("repair_shop_capacity")
    private String repair_shop_capacity;
    @SerializedName("repair_shop_mobile_units")
    private String repair_shop_mobile_units;
    @SerializedName("repair_shop_phone")
    private String repair_shop_phone;
    @SerializedName("repair_shop_thu_st")
    private String repair_shop_thu_st;
    @SerializedName("repair_shop_sun_st")
    private String repair_shop_sun_st;
    @SerializedName("repair_shop_mon_st")
    private String repair_shop_mon_st;
    @SerializedName("repair_shop_wed_st")
    private String repair_shop_wed_st;
    @SerializedName("repair_shop_sat_st")
    private String repair_shop_sat_st;
    @SerializedName("repair_shop_fri_st")
    private String repair_shop_fri_st;
    @SerializedName("repair_shop_tue_st")
    private String repair_shop_tue_st;

    /**
     * Days are taken in week order starting from Saturday (sat, sun, mon, tue, wed, thu, fri),
     * while the fields are declared and assigned in another order. Each assignment matches by
     * name, so only the argument order matters to callers. With thirteen String parameters, a
     * shifted argument compiles without error.
     */
    public EditStep2Request(String service_type, String repair_shop_name, String repair_shop_manager, String repair_shop_capacity, String repair_shop_mobile_units, String repair_shop_phone, String repair_shop_sat_st, String repair_shop_sun_st, String repair_shop_mon_st, String repair_shop_tue_st, String repair_shop_wed_st, String repair_shop_thu_st, String repair_shop_fri_st) {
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
