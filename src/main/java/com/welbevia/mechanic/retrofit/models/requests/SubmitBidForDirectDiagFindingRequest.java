/*
 * Bid body for a diagnostic finding: a description, the service id as a string, and the offer and
 * transportation amounts as whole ints.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class SubmitBidForDirectDiagFindingRequest {

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "transportation_amount")
    private int transportation_amount;

    @SerializedName(value = "service_id")
    private String service_id;

    @SerializedName(value = "offer_amount")
    private int offer_amount;

    /**
     * Takes description, transportation amount, service id, then offer amount; the two int amounts
     * sit second and fourth.
     */
    public SubmitBidForDirectDiagFindingRequest(String description, int transportation_amount, String service_id, int offer_amount) {
        this.description = description;
        this.transportation_amount = transportation_amount;
        this.service_id = service_id;
        this.offer_amount = offer_amount;
    }
}
