package com.welbevia.mechanic.retrofit.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One remote-config entry: a name, its value and an optional info link.
 */
public class RemoteConfig {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    /**
     * Null when the key is absent. SplashActivity copies it as-is into RemoteConfigEntity.
     */
    @SerializedName("info")
    private String info;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getInfo() {
        return info;
    }
}
