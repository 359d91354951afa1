/*
 * Holds two int amounts and a description.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class BidInfoDataModel {
    int offer_amount;
    int transportation_amount;
    String description;

    /**
     * Converts the int amount to decimal text, so 1500 gives "1500" and an unset amount gives "0".
     */
    public String getOffer_amount() {
        return String.valueOf(offer_amount);
    }

    public String getDescription() {
        return description;
    }

}
