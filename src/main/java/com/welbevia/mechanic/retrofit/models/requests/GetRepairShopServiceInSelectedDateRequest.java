/*
 * Asks for repair shop services on one date, passed as a string under selected_date; its format is
 * left to the caller.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetRepairShopServiceInSelectedDateRequest {

    @SerializedName("selected_date")
    private String selected_date;

    public GetRepairShopServiceInSelectedDateRequest(String selected_date) {
        this.selected_date = selected_date;
    }
}
