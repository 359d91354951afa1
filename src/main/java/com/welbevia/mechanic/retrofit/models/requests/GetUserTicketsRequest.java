/*
 * Requests a user's tickets by mobile number, sent under the camel-case key mobileNumber.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetUserTicketsRequest {

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public GetUserTicketsRequest(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
