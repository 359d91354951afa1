package com.welbevia.mechanic.retrofit.models.datamodels;

/**
 * Pairs a success flag with a credential object; getUserInfo returns that credential, which stays
 * null when never set.
 */
public class GetSpdRemoteDiagUserPassResponse {

    private GetSpdRemoteDiagUserPassDatamodel credential;
    private boolean success;

    public GetSpdRemoteDiagUserPassDatamodel getUserInfo() {
        return credential;
    }

    public boolean isSuccess() {
        return success;
    }
}
