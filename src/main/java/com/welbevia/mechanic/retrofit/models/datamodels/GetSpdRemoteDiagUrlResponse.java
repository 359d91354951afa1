package com.welbevia.mechanic.retrofit.models.datamodels;

/**
 * Holds a success flag and a url; success defaults to false when never set.
 */
public class GetSpdRemoteDiagUrlResponse {

    private boolean success;
    private String url;

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }
}
