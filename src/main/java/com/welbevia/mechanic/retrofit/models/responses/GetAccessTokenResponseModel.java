/*
 * Response carrying an access token, read from access_token, on top of the shared response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAccessTokenResponseModel extends EnhancedResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public GetAccessTokenResponseModel(boolean success, String message, int status) {
        super(success, message, status);
    }


    public String getAccessToken() {
        return accessToken;
    }
}
