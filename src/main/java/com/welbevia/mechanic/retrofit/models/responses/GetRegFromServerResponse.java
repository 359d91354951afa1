/*
 * Carries the server's registration reply as three strings read from the JSON keys val_id, secret
 * and token, beside the shared success, message and status of EnhancedResponse.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRegFromServerResponse extends EnhancedResponse {
	@SerializedName("val_id")
	@Expose
	private String val_id;
	@SerializedName("secret")
	@Expose
	private String secret;
	@SerializedName("token")
	@Expose
	private String token;


	/**
	 * Gson fills the fields by reflection, so each getter returns null when its key is missing.
	 */
	public GetRegFromServerResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getVal_id() {
		return this.val_id;
	}


	public String getSecret() {
		return this.secret;
	}


	public String getToken() {
		return this.token;
	}


}
