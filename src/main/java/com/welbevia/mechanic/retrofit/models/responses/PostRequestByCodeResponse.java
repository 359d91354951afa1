/*
 * Holds the integer session id returned for a request by code, read from session_id; it stays 0
 * when that key is missing.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class PostRequestByCodeResponse extends EnhancedResponse {

	@SerializedName("session_id")
	private int sessionId;

	public PostRequestByCodeResponse(boolean success, String message, int status) {
		super(success, message, status);
	}

	public int getSessionId() {
		return sessionId;
	}
}
