/*
 * Carries a refresh token under refresh_token, set either through the one-argument constructor or
 * through the empty constructor followed by setRefresh_token; if never set, it stays null.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetAccessTokenRequest  {



    @SerializedName("refresh_token")
    private String refresh_token;
    public GetAccessTokenRequest() {
    }
    public GetAccessTokenRequest(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
