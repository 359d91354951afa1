/*
 * Holds the saved third registration step: the shop address, with its latitude and longitude kept
 * as strings exactly as the JSON sent them.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRegisterStep3Response extends EnhancedResponse {
	String address;
	String store_lat;
	String store_long;

	public GetRegisterStep3Response(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getAddress() {
		return address;
	}

	public String getStore_lat() {
		return store_lat;
	}

	public String getStore_long() {
		return store_long;
	}
}
