/*
 * Bid row with a service id, offer amount, bid status and bid id, all strings. Each field carries
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still reads and writes them,
 * and @SerializedName fixes their JSON keys.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowBidDataModel {
    @Expose
    @SerializedName("service_id")
    private String service_id;

    @Expose
    @SerializedName("offer_amount")
    private String offer_amount;

    @Expose
    @SerializedName("bid_status")
    private String bid_status;

    @Expose
    @SerializedName("bid_id")
    private String bid_id;

    public String getBid_status() {
        return bid_status;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public String getService_id() {
        return service_id;
    }

    public String getBid_id() {
        return bid_id;
    }

}
