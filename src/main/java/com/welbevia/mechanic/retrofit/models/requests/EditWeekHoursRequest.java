/*
 * Updates only the seven weekday strings of the repair shop, using the same keys as the day fields
 * of EditStep2Request.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class EditWeekHoursRequest {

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
     * Takes days from Saturday to Friday, whereas the fields are declared Thursday first; each
     * assignment goes by name, so callers only need the Saturday-first argument order. Example: a
     * value passed as the first argument is sent under repair_shop_sat_st.
     */
    public EditWeekHoursRequest(String repair_shop_sat_st, String repair_shop_sun_st, String repair_shop_mon_st, String repair_shop_tue_st, String repair_shop_wed_st, String repair_shop_thu_st, String repair_shop_fri_st) {
        this.repair_shop_thu_st = repair_shop_thu_st;
        this.repair_shop_sun_st = repair_shop_sun_st;
        this.repair_shop_mon_st = repair_shop_mon_st;
        this.repair_shop_wed_st = repair_shop_wed_st;
        this.repair_shop_sat_st = repair_shop_sat_st;
        this.repair_shop_fri_st = repair_shop_fri_st;
        this.repair_shop_tue_st = repair_shop_tue_st;
    }
}
