/*
 * Holds a software item's name, description, product code and ownership flag, each bound by Gson
 * to its camelCase key.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class SaipaSoftware {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("productCode")
    private String productCode;

    /**
     * Boxed Boolean, so a missing key leaves null, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("customerOwnerShip")
    private Boolean customerOwnerShip;

    public Boolean getCustomerOwnerShip() {
        return customerOwnerShip;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getProductCode() {
        return productCode;
    }
}
