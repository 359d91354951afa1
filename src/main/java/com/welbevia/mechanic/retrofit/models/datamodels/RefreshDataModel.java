/*
 * Holds one refresh token, set by its constructor and exposed by no getter.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class RefreshDataModel {
    private String refresh_token;

    public RefreshDataModel(String refreshToken) {
        this.refresh_token=refreshToken;
    }
}
