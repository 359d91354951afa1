package com.welbevia.mechanic.retrofit.models.datamodels;

/**
 * Holds an access token; the no-argument constructor leaves it null until it is filled.
 */
public class RefreshTokenResponse {
    private String access_token;

    public RefreshTokenResponse() {
    }

    public String getAccessToken(){
        return access_token;
    }
}
