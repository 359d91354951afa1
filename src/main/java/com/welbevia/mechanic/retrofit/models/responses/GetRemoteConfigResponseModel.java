/*
 * Holds a remote configuration reply: an app_version integer and the list of RemoteConfig entries
 * under configs, beside the shared response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResponseModel extends EnhancedResponse {

	@SerializedName("app_version")
	private int appVersion;
	@SerializedName("configs")
	private List<RemoteConfig> configs;

	public GetRemoteConfigResponseModel(boolean success, String message, int status) {
		super(success, message, status);
	}

	public int getAppVersion() {
		return appVersion;
	}

	/**
	 * Returns the deserialized list itself, or null when the configs key is absent.
	 */
	public List<RemoteConfig> getConfigs() {
		return configs;
	}
}
