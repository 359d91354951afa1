/*
 * Holds the reply to the third registration step: a formatted address, the neighbourhood and the
 * state, each a string that is null when its key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class RegisterStep3Response extends EnhancedResponse {
	String formatted_address;
	String neighbourhood;
	String state;

	public RegisterStep3Response(boolean success, String message, int status) {
		super(success, message, status);
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public String getNeighbourhood() {
		return neighbourhood;
	}

	public String getState() {
		return state;
	}
}
