/*
 * Holds the saved first registration step: name, mobile, national code, viral code, state, city
 * and home address as strings, each mapped from the JSON key of the same name, beside the shared
 * response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class GetRegisterStep1Response extends EnhancedResponse {
	@SerializedName("name")
	private String name;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("national_code")
	private String national_code;

	@SerializedName("viral_code")
	private String viral_code;

	@SerializedName("state")
	private String state;

	@SerializedName("city")
	private String city;

	@SerializedName("home_address")
	private String home_address;


	public GetRegisterStep1Response(boolean success, String message, int status) {
		super(success, message, status);
	}


	public String getMobile() {
		return mobile;
	}

	/**
	 * Overrides getStatus and getMessage only to forward to EnhancedResponse, with no added
	 * behaviour.
	 */
	@Override
	public int getStatus() {
		return super.getStatus();
	}

	public String getName() {
		return name;
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}

	public String getCity() {
		return city;
	}

	public String getHome_address() {
		return home_address;
	}

	public String getNational_code() {
		return national_code;
	}

	public String getState() {
		return state;
	}

	public String getViral_code() {
		return viral_code;
	}


}
