/*
 * Gson fills the seven per-day status strings by their serialized keys, and the class exposes them
 * only through getters, with no setters. A key missing from the reply leaves its field null, and
 * BottomSheetRepairshopWeek passes each value unchanged to WeekHours.show.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The repair shop's working hours per weekday, under the same keys EditWeekHoursRequest sends.
 */
public class HoursDataModel {

    /**
     * Saturday comes first, matching the sheet's row order, where days[0] is Saturday.
     */
    @SerializedName("repair_shop_sat_st")
    private String repair_shop_sat_st;
    @SerializedName("repair_shop_sun_st")
    private String repair_shop_sun_st;
    @SerializedName("repair_shop_mon_st")
    private String repair_shop_mon_st;
    @SerializedName("repair_shop_tue_st")
    private String repair_shop_tue_st;
    @SerializedName("repair_shop_wed_st")
    private String repair_shop_wed_st;
    @SerializedName("repair_shop_thu_st")
    private String repair_shop_thu_st;
    @SerializedName("repair_shop_fri_st")
    private String repair_shop_fri_st;

    /**
     * Each getter returns the raw string as received; nothing is parsed or checked here.
     */
    public String getRepair_shop_sat_st() {
        return repair_shop_sat_st;
    }

    public String getRepair_shop_sun_st() {
        return repair_shop_sun_st;
    }

    public String getRepair_shop_mon_st() {
        return repair_shop_mon_st;
    }

    public String getRepair_shop_tue_st() {
        return repair_shop_tue_st;
    }

    public String getRepair_shop_wed_st() {
        return repair_shop_wed_st;
    }

    public String getRepair_shop_thu_st() {
        return repair_shop_thu_st;
    }

    public String getRepair_shop_fri_st() {
        return repair_shop_fri_st;
    }
}
