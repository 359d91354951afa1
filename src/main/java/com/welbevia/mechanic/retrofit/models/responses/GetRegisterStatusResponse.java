/*
 * Holds a registration status reply: the step reached, the service type, the mechanic category and
 * an app version number, each read by Gson from the snake_case key named in its annotation.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRegisterStatusResponse extends EnhancedResponse {

	/**
	 * When register_step is absent from the JSON it reads 0, as the other int fields do.
	 */
	@Expose
	@SerializedName("register_step")
	private int register_step;
	@SerializedName("service_type")
	private int serviceType;
	@SerializedName("mechanic_category")
	private String mechanicCategory;
	@SerializedName("app_version")
	private int appVersion;

	public GetRegisterStatusResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public int getRegister_step() {
		return register_step;
	}

	public int getServiceType() {
		return serviceType;
	}

	public String getMechanicCategory() {
		return mechanicCategory;
	}

	public int getAppVersion() {
		return appVersion;
	}
}
