/*
 * Sends a device string and a version string under the keys device and version.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.google.gson.annotations.SerializedName;

public class GetRegFromServerRequest {
    @SerializedName("device")
    private String device;
    @SerializedName("version")
    private String version;

    public GetRegFromServerRequest(String device, String version) {
        this.device = device;
        this.version = version;
    }
}
